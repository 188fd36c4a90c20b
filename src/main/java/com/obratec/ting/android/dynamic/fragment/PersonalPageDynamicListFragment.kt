/*
 * Reuses DynamicListFragment as is, adding no members or overrides.
 */
package com.obratec.ting.android.dynamic.fragment

class PersonalPageDynamicListFragment: DynamicListFragment()
