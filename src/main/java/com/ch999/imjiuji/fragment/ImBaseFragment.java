/*
 * An androidx Fragment subclass that adds nothing of its own.
 */
package com.ch999.imjiuji.fragment;

import androidx.fragment.app.Fragment;

public class ImBaseFragment extends Fragment {
}
