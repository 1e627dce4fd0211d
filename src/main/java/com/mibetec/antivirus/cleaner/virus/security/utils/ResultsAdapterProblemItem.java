/*
 * Presents one problem as a results-list item and sorts it into an app or system entry for
 * display. Callers can also get the problem back as its concrete app or system model. Those
 * getters check the runtime class first and throw ClassCastException when it does not match, so a
 * caller should check getType before using them.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.SystemProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IResultsAdapterItem;

public class ResultsAdapterProblemItem implements IResultsAdapterItem {


    IProblem _problem = null;

    public ResultsAdapterProblemItem(IProblem problem)
    {
        this._problem = problem;
    }


    public IProblem getProblem()
    {
        return this._problem;
    }

    public AppProblem getAppProblem() throws ClassCastException
    {
        Class<? extends IProblem> c = _problem.getClass();
        // isAssignableFrom also accepts subclasses of AppProblem, so the cast below cannot fail
        // once this check passes.
        if(!AppProblem.class.isAssignableFrom(c))
            throw new ClassCastException();

        return (AppProblem)_problem;
    }


    public SystemProblem getSystemProblem() throws ClassCastException
    {
        Class<? extends IProblem> c = _problem.getClass();
        if(!SystemProblem.class.isAssignableFrom(c))
            throw new ClassCastException();

        return (SystemProblem)_problem;
    }

    @Override
    public ResultsAdapterItemType getType() {
        // Every problem type other than AppProblem, including a null type, maps to SystemMenace.
        return this._problem.getType() == IProblem.ProblemType.AppProblem ?  ResultsAdapterItemType.AppMenace  :  ResultsAdapterItemType.SystemMenace;
    }
}
