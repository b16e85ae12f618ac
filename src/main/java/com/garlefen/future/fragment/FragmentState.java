/*
 * Declares a single callback, onFragmentPause, for implementers to react when a pause is signalled
 * to them.
 */
package com.garlefen.future.fragment;

public interface FragmentState {

    void onFragmentPause();
}
