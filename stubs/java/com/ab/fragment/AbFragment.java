// Stand-in for AndBase's com.ab.fragment.AbFragment: the base of BaseFragment, a plain android.app.Fragment.
package com.ab.fragment;

import android.app.Fragment;

public class AbFragment extends Fragment {
}
