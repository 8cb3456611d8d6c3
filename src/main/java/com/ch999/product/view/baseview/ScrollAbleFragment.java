/*
 * Abstract base combining BaseFragment with ScrollableLayout's scrollable-container contract for
 * subclasses.
 */
package com.ch999.product.view.baseview;

import com.ch999.baseres.BaseFragment;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

public abstract class ScrollAbleFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
