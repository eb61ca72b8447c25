/*
 * Groups Android platform constructors and Material component View calls behind static methods.
 * Each method passes its arguments straight to one framework constructor or View method and
 * returns that result unchanged. @JvmStatic lets Java code call them as static methods on the
 * object. No state is shared, so calls need no particular order.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.media.MediaMuxer
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import java.io.FileDescriptor
import java.io.IOException

object ApiLevelForwarders {
    @JvmStatic
    fun newResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun newMediaMuxer(descriptor: FileDescriptor, format: Int): MediaMuxer {
        // Any IOException from the MediaMuxer constructor reaches the caller unchanged, and
        // @Throws makes Java callers handle it. The format value is not checked here.
        return MediaMuxer(descriptor, format)
    }

    @JvmStatic
    fun getAutofillId(layout: TextInputLayout): AutofillId? {
        // The result can be null, so callers must handle a missing id.
        return layout.getAutofillId()
    }

    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun setKeyboardNavigationCluster(layout: AppBarLayout, enabled: Boolean) {
        layout.setKeyboardNavigationCluster(enabled)
    }

    @JvmStatic
    fun setOutlineAmbientShadowColor(bar: BottomAppBar, color: Int) {
        bar.setOutlineAmbientShadowColor(color)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun setHandwritingBoundsOffsets(bar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
        // The four offsets are passed in left, top, right, bottom order, matching the parameters.
        bar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun setHandwritingDelegatorCallback(bar: SearchBar, callback: Runnable) {
        bar.setHandwritingDelegatorCallback(callback)
    }

    @JvmStatic
    fun onProvideAutofillStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // The structure and flags go to the layout unchanged.
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun setOutlineSpotShadowColor(bar: BottomAppBar, color: Int) {
        bar.setOutlineSpotShadowColor(color)
    }

    @JvmStatic
    fun onProvideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
