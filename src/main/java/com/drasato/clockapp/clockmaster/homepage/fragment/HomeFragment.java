package com.drasato.clockapp.clockmaster.homepage.fragment;

import android.support.v4.app.Fragment;

/**
 * HomeActivity constructs it and never shows it.
 */
public class HomeFragment extends Fragment {
}
