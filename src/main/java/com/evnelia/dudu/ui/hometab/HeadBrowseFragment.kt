/*
 * Shows one image, passed as a path or URL in the fragment arguments, with centre-cropping,
 * rounded corners and a cross-fade. newInstance stores the path, initView copies it into
 * indexPath, and lazyLoadData relies on that copy already being made; an empty path loads nothing
 * and shows a long toast instead.
 */
package com.evnelia.dudu.ui.hometab

import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.databinding.FragmentHeadBrowseBinding

class HeadBrowseFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHeadBrowseBinding>() {

    companion object Factory {
        /**
         * Packs the path into the arguments Bundle so it is restored with the fragment; the
         * INDEX_PATH key must match the one read in initView.
         */
        fun newInstance(indexPath: String): HeadBrowseFragment {
            val fragment = HeadBrowseFragment()
            val bundle = Bundle()
            bundle.putString("INDEX_PATH", indexPath)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var indexPath = ""

    override fun initView() {
        if (arguments != null) {
            // Falls back to an empty string when the key is absent, which lazyLoadData treats as
            // bad input.
            indexPath = requireArguments().getString("INDEX_PATH", "")
        }
    }

    override fun lazyLoadData() {
        if (!TextUtils.isEmpty(indexPath)) {
            // The last transform call gives the pair Glide applies here, centre crop then 10-pixel
            // rounded corners, and ALL keeps both the original and the transformed image in the
            // disk cache.
            Glide.with(mDataBinding.headImageView)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .centerCrop()
                        .centerInside()
                        .transform(RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(CenterCrop(), RoundedCorners(10))
                )
                .load(indexPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mDataBinding.headImageView)
        } else {
            ToastUtils.showLong("数据传入错误")
        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId() = R.layout.fragment_head_browse
}
