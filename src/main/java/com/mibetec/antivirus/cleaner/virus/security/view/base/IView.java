/*
 * Empty marker type that limits which views a ViewModel may hold.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

public interface IView {

}
