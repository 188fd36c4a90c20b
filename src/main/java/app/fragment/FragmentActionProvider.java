package app.fragment;

import action.FragmentAction;

/**
 * What a bundle's action router hands to the host: the bundle's activity, fragment and function
 * actions. BundleInitializer creates one from the class the bundle's IApplication names.
 */
public interface FragmentActionProvider {

    FragmentAction getActivityAction();

    FragmentAction getFragmentAction();

    FragmentAction getFunctionAction();
}
