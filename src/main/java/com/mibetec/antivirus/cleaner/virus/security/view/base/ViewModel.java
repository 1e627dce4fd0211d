/*
 * Observable base for screen view models, holding its view and a CompositeDisposable for the
 * screen's subscriptions. create builds an instance by reflection, then calls onCreated, which
 * attaches the view and makes the container, and then onRestoreInstanceState. onPause clears the
 * subscriptions but keeps the container usable, while onDestroyed disposes the container and drops
 * the view.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ViewModel<V extends IView> extends BaseObservable {

	/**
	 * volatile, so a view set or cleared on one thread is seen by other threads.
	 */
	@Nullable
	private volatile V view;
	private CompositeDisposable compositeDisposables;

	@Nullable
	protected V view() {
		WeakReference<V> weakReference = new WeakReference<V>(this.view);
		return weakReference.get();
	}

	/**
	 * Makes a screen's view model from its class and attaches it to the screen; null when the
	 * screen has none.
	 */
	public static <VM extends ViewModel> VM create(Class<VM> viewModelClass, IView view, Bundle savedInstanceState) {
		// A null class yields a null view model rather than an exception.
		if (viewModelClass == null)
			return null;
		VM viewModel;
		try {
			// newInstance needs an accessible no-argument constructor; any failure is rethrown as
			// an unchecked RuntimeException.
			viewModel = viewModelClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		viewModel.onCreated(view);
		viewModel.onRestoreInstanceState(savedInstanceState);
		return viewModel;
	}

	/*
	 * Event Handlers
	 */

	public void onCreated(V view) {
		this.view = view;
		// The container is created only once, so a second call to onCreated keeps the existing
		// subscriptions.
		if (compositeDisposables == null)
			compositeDisposables = new CompositeDisposable();
	}

	public void onRestoreInstanceState(Bundle bundle) {
	}

	public void onSaveInstanceState(Bundle outState) {

	}

	public void addDisposable(final Disposable disposable) {
		// Works only between onCreated and onDestroyed; outside that span compositeDisposables is
		// null.
		compositeDisposables.add(disposable);
	}

	public void onResume() {
	}

	public void onPause() {
		// clear disposes the current subscriptions but still accepts new ones, unlike dispose.
		if (compositeDisposables != null)
			compositeDisposables.clear();
	}

	public void onDestroyed() {
		if (compositeDisposables != null)
			compositeDisposables.dispose();
		// A disposed container would dispose anything added to it immediately, so it is dropped
		// together with the view.
		compositeDisposables = null;
		view = null;
	}
}
