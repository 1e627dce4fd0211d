/*
 * Callback that tells which response, one of the four type constants, applies to a given problem.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

public interface Communicator {

    int TYPE_TRUST_APP = 1;
    int TYPE_IGNORE_SETTING = 2;
    int TYPE_UNINSTALL_APP = 3;
    int TYPE_REMOVE_SETTING = 4;

    void respond(IProblem problem,int responseType);

}
