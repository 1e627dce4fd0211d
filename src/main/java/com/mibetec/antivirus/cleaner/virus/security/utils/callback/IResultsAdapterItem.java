/*
 * An entry in a results list that reports whether it is a header, an app entry or a system entry.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

public interface IResultsAdapterItem {

    enum ResultsAdapterItemType{
        Header,AppMenace,SystemMenace
    }

    ResultsAdapterItemType getType();
}
