/*
 * Manages several pages of fragments inside one container, where each page is a stack whose top is
 * the fragment shown for that page. The constructor gets the container id, the FragmentManager and
 * one root fragment per page from an IFragment. It then puts the first page on screen and switches
 * to the requested page. pushFragment and popFragment change the current page's stack, and
 * showFragment swaps which page is current, detaching the old top and adding or attaching the new
 * one. pageIndex is the shared state that all of these read. Each change is made as a single
 * transaction committed with state loss allowed, and the IFragment is told about each newly shown
 * fragment.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Stack;

public class FragmentHelper<T extends BaseFragment> {

    protected FragmentManager fragmentManager;
    protected int childPage = -1;

    /**
     * Index into pageList of the page on screen; it starts at 0, so the first root fragment is
     * shown first.
     */
    protected int pageIndex;
    /**
     * Set in initFragments to the number of root fragments, which is the number of pages.
     */
    protected int pageSize;

    /**
     * Id of the container view that every fragment is added to.
     */
    protected int layoutId;
    /**
     * Root fragments supplied by the IFragment, one per page.
     */
    protected T[] buildFragments;

    /**
     * One stack per page; popFragment never removes the bottom entry, so each stack always keeps
     * at least its root.
     */
    public ArrayList<Stack<T>> pageList;

    /**
     * Supplies the setup values and hears about each fragment change; it is null after remove,
     * which is why the calls to it check for null.
     */
    IFragment<T> iFragment;

    public FragmentHelper(IFragment<T> iFragment, int shouldShowPosition) {
        this.iFragment = iFragment;
        layoutId = iFragment.getFragmentLayoutId();
        fragmentManager = iFragment.setFragmentManager();
        buildFragments = iFragment.initFragment();

        // Must come after layoutId and fragmentManager are set, because initFragments uses both to
        // add the first page.
        initFragments(buildFragments, shouldShowPosition);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T[] getBuildFragments() {
        return buildFragments;
    }

    /**
     * 初始化默认的fragment
     *
     * @param paramArray 需要的fragment对象
     */
    private void initFragments(T[] paramArray, int shouldShowPosition) {
        // For example, three root fragments give three pages, each a stack holding one entry.
        pageList = new ArrayList<>(paramArray.length);
        pageSize = paramArray.length;

        for (T baseFragment : paramArray) {
            Stack<T> tempStack = new Stack<>();
            tempStack.push(baseFragment);
            pageList.add(tempStack);
        }

        // pageIndex is still 0 at this point, so it is the first page's root that gets added to
        // the container.
        T fragment = pageList.get(pageIndex).peek();
        // Only a fragment the manager does not hold yet is added directly; otherwise control goes
        // to showFragment.
        if (!fragment.isAdded() && !fragment.isDetached()) {
            if (iFragment != null) iFragment.onChangedFragment(fragment)  ;

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(layoutId, fragment);
            transaction.commitAllowingStateLoss();
        } else {
            showFragment(pageIndex);
        }

        // Then switches pages: for example, shouldShowPosition 2 detaches page 0's root and adds
        // page 2's; an index outside pageList makes ArrayList.get throw IndexOutOfBoundsException.
        if (shouldShowPosition != pageIndex) showFragment(shouldShowPosition);
    }

    /**
     * 获取该实例下，获取当前屏幕
     */
    public T peek() {
        // The top of the current page's stack is the fragment on screen.
        return pageList.get(pageIndex).peek();
    }

    /**
     * 将给的fragment压入当前页面的栈并显示
     *
     * @param nFragment 要显示的fragment
     */
    public void pushFragment(T nFragment) {

        // Keeps the old top before the push so it can be hidden or detached below.
        T lastFragment = pageList.get(pageIndex).peek();
        pageList.get(pageIndex).push(nFragment);
        // The listener hears about the new fragment before the transaction is committed.
        if (iFragment != null) iFragment.onChangedFragment(nFragment);
         // true 是入栈 false则为出栈
        nFragment.setCurrentScreen(true);
        nFragment.setPush(true);
        // true 是入栈 false则为出栈
        lastFragment.setCurrentScreen(true);
        lastFragment.setPush(true);
        // In one transaction, the old top is hidden when isShouldSave is true, which keeps its
        // view, or detached otherwise, which destroys its view; then the new fragment is added to
        // the same container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //hide or detach
        if (lastFragment.isShouldSave()) {
            transaction.hide(lastFragment);
        } else {
            transaction.detach(lastFragment);
        }
        transaction.add(layoutId, nFragment);
        // commitAllowingStateLoss lets this run even after the host has saved its state, but the
        // change is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 出栈,返回指定数量级的fragment
     */
    public boolean popFragment() {
        // Pops one level; returns false when the current page holds only its root.
        return popFragment(1);
    }

    public boolean popFragmentToRoot() {
        // Pops everything except the bottom entry, so a stack of 4 pops 3; with only the root
        // left, size - 1 is 0 and popFragment returns false.
        int popToLevel = pageList.get(pageIndex).size() - 1;
        return popFragment(popToLevel);
    }

    /**
     * @param backNum 要出栈的数量，从1开始，
     * 必须小于当前栈的长度
     */
    public boolean popFragment(int backNum) {

        // Rejects a count of zero or less and any count that would empty the stack: with a stack
        // of size 3, backNum 2 is allowed but 3 is not.
        if (backNum <= 0) {
            return false;
        } else if (pageList.get(pageIndex).size() <= backNum) {
            return false;
        } else {
            // All removals and the reveal of the new top go into a single transaction, so they
            // take effect together.
            FragmentTransaction transaction =fragmentManager.beginTransaction();
            for (; backNum >= 1; backNum--) {
               // true 是入栈 false则为出栈
                T temp = pageList.get(pageIndex).pop();
                temp.setCurrentScreen(true);
                temp.setPush(false);
                transaction.remove(temp);
            }
            // pushFragment hid or detached this fragment when it was covered, so it is shown or
            // attached again to match.
            T tempFragment = pageList.get(pageIndex).peek();
            if (iFragment != null) iFragment.onChangedFragment(tempFragment);

            tempFragment.setCurrentScreen(true);
            tempFragment.setPush(false);
            if (tempFragment.isHidden()) {
                transaction.show(tempFragment);
            } else if (tempFragment.isDetached()) {
                transaction.attach(tempFragment);
            }
            transaction.commitAllowingStateLoss();
            // Returns true only after the pops have been committed.
            return true;
        }
    }

    /**
     * @param position 要显示该索引位置的页面
     */
    public void showFragment(int position) {
        // Asking for the current index does nothing: no transaction is made and the listener is
        // not called.
        if (position != pageIndex) {
            // Only the top of each page's stack changes state; the fragments beneath stay as they
            // are.
            T tempFragment = pageList.get(position).peek();
            T tempKillFragment = pageList.get(pageIndex).peek();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Moving to a lower index, for example from 2 to 0, sets inLeft true on the incoming
            // fragment and outLeft false on the outgoing one; moving to a higher index sets the
            // opposite values.
            if (pageIndex > position) {
                tempFragment.setInLeft(true);
                tempKillFragment.setOutLeft(false);
            } else {
                tempFragment.setInLeft(false);
                tempKillFragment.setOutLeft(true);
            }
            tempFragment.setCurrentScreen(false);
            tempKillFragment.setCurrentScreen(false);

            // Updated before the commit, so peek returns the new page's top from here on.
            pageIndex = position;

            // A fragment the manager has never held is added to the container; otherwise it is
            // attached again.
            if (!tempFragment.isDetached() && !tempFragment.isAdded()) {
                transaction.add(layoutId, tempFragment);
            } else {
                transaction.attach(tempFragment);
            }
            //针对取出的标签进行 detach
            transaction.detach(tempKillFragment);

            transaction.commitAllowingStateLoss();
            // The listener is told after the commit, whereas pushFragment and popFragment tell it
            // before theirs.
            if (iFragment != null) iFragment.onChangedFragment(tempFragment);
        }
    }

    /**
     * Releases the helper's references; after this, any push, pop or page switch would dereference
     * the null fragmentManager.
     */
    public void remove() {
        if (buildFragments != null && buildFragments.length > 0) {
            for (BaseFragment fragment : buildFragments) {
            }
        }
        buildFragments = null;

        iFragment = null;
        fragmentManager = null;
    }
}
