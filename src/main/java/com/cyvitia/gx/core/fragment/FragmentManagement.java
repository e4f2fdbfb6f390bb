/*
 * Wraps an activity's support FragmentManager to replace, remove and pop fragments. It also tracks
 * one fragment that was shown without a back-stack entry, plus a flag saying whether that fragment
 * is active. replaceWithoutAddToBackStack sets both before committing, and both remove overloads
 * clear the flag. Callers read the pair through the getters to decide how back navigation should
 * behave.
 */
package com.cyvitia.gx.core.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentManagement {

    public FragmentManager mManagement;
    public boolean isActiveFragment;
    public Fragment mActiveFragment;

    public FragmentManagement(AppCompatActivity appCompatActivity) {
        mManagement = appCompatActivity.getSupportFragmentManager();
    }

    public Fragment getActiveFragmentNonBackStack() {
        return mActiveFragment;
    }

    /**
     * Returns true only when the back stack is empty. Otherwise it requests a pop, which the
     * manager carries out asynchronously, and returns false, so a caller can treat true as meaning
     * there is nothing left to pop.
     */
    public boolean getTopBackStack(){
        mManagement.beginTransaction();
        if (mManagement.getBackStackEntryCount() > 0) {
            mManagement.popBackStack();
            return false;
        } else {
            return true;
        }
    }

    public boolean isActiveFragmentNonBackStack() {
        return isActiveFragment;
    }

    public void  remove(String tag){
        FragmentTransaction ft = mManagement.beginTransaction();
        Fragment fragment = mManagement.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
            ft.commit();
        }
        // Runs even when no fragment matched the tag, so the flag is always cleared.
        setFlagActiveFragmentNonBackStack(false);
        setActiveFragmentNonBackStack(fragment);
    }

    public void replaceWithoutAddToBackStack(int container, Fragment fragment, String tag){
        setFlagActiveFragmentNonBackStack(true);
        setActiveFragmentNonBackStack(fragment);

        FragmentTransaction ft = mManagement.beginTransaction();
        ft.replace(container, fragment, tag);
        ft.commit();
    }

    public void setActiveFragmentNonBackStack(Fragment fragment) {
        mActiveFragment = fragment;
    }

    public void setFlagActiveFragmentNonBackStack(boolean flag) {
        isActiveFragment = flag;
    }

    public void remove(Fragment fragment) {
        FragmentTransaction ft = mManagement.beginTransaction();
        if (fragment != null) {
            ft.remove(fragment);
            ft.commit();
        }
        setFlagActiveFragmentNonBackStack(false);
        setActiveFragmentNonBackStack(fragment);
    }
}
