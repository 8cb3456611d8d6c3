/*
 * Lazily inflates a ViewStub holding a customer-service button and a store button, and toggles
 * that view's visibility. The first onStub call inflates the stub and wires debounced clicks.
 * Later calls only re-show a view that onDisappear hid. The customer-service click opens chat at
 * the stored URL when one is set, and otherwise falls back to the listener. setCustomServiceUrl
 * stores the URL and, once inflated, opens chat with it immediately.
 */
package com.ch999.product.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import com.blankj.utilcode.util.ClickUtils
import com.ch999.jiujibase.util.JGApplication
import com.ch999.product.databinding.ItemElectronicCigarettesBtBinding
import com.gardevex.mylib.Routers.MDRouters

class ElectronicCigaretteMemberBt(customServiceListener: () -> Unit, viewStub: ViewStub) {

    private var mViewbinding: ItemElectronicCigarettesBtBinding? = null

    private val ANNEX_STORES: String = "city"
    private var mCustomerServiceUrl = ""
    private var mCustomerServiceListener: (() -> Unit)? = null
    private var mElectronicCigarettesViewStub: ViewStub

    init {
        mCustomerServiceListener = customServiceListener
        mElectronicCigarettesViewStub = viewStub
    }

    fun onStub() {

        // A ViewStub can be inflated only once, so a non-null binding marks that inflation already
        // happened.
        if (!isInflate()) {
            mViewbinding = ItemElectronicCigarettesBtBinding.bind(mElectronicCigarettesViewStub.inflate())

            ClickUtils.applySingleDebouncing(mViewbinding?.customerServiceBt) {
                if (TextUtils.isEmpty(mCustomerServiceUrl)) {
                    mCustomerServiceListener?.invoke()
                } else {
                    JGApplication.gotoChatView(it.context, mCustomerServiceUrl, null, 0L)
                }
            }

            ClickUtils.applySingleDebouncing(mViewbinding?.storeBuyinBt) {
                MDRouters.Builder().build(ANNEX_STORES).create(it.context).go()
            }
        } else {
            if (mViewbinding?.root?.visibility == View.GONE) mViewbinding?.root?.visibility = View.VISIBLE
        }
    }

    fun setCustomServiceUrl(url: String) {
        mCustomerServiceUrl = url
        // Before onStub the binding is null, so nothing opens. The URL is still kept for later
        // customer-service clicks.
        if (!TextUtils.isEmpty(mCustomerServiceUrl)) mViewbinding?.root?.context?.let {
            JGApplication.gotoChatView(it, mCustomerServiceUrl, null, 0L)
        }
    }

    fun onDisappear() {
        if (isInflate()) {
            // The view is hidden with GONE rather than removed, so the next onStub call can make
            // it visible again without inflating.
            mViewbinding?.root?.visibility = View.GONE
        }
    }

    private fun isInflate() = mViewbinding != null

}
