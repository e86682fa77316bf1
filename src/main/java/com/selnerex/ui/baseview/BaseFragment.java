package com.selnerex.ui.baseview;

import androidx.fragment.app.Fragment;

/**
 * Base of the pager fragments that are built by reflection (public no-arg constructor) and given
 * their arguments afterwards.
 */
public abstract class BaseFragment extends Fragment {
}
