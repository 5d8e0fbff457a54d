/*
 * Lets the user edit a ring sheet's name, description and cover, or delete it, through dialogs
 * whose input goes to EditorSongSheetActivityViewModel. The ViewModel's name, desc and coverImage
 * LiveData update the views and the local fields. Every change posts an UpdateSongSheetEvent built
 * from all three fields, so listeners receive the full current state. initView must run first: it
 * reads the intent extras and hands the id to the ViewModel before any listener is registered.
 * onResume redraws the screen from the local fields.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.event.UpdateSongSheetEvent
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.evnelia.dudu.databinding.ActivityEditorSongSheetBinding
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus

class EditorSongSheetActivity :
    AdBaseActivity<EditorSongSheetActivityViewModel, ActivityEditorSongSheetBinding>() {

    companion object {
        /**
         * Packs the sheet's id, name, cover URL and description under the four keys that initView
         * reads back, so the keys must stay identical in both places.
         */
        fun startActivity(
            context: Context,
            id: String,
            name: String,
            url: String,
            desc: String
        ) {
            val intent = Intent(context, EditorSongSheetActivity::class.java)
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("key_url", url)
            intent.putExtra("key_desc", desc)
            context.startActivity(intent)
        }
    }

    /**
     * Local copies of the sheet's current values. They start from the intent and are overwritten
     * by the observers, so onResume and each posted event use the latest edited values.
     */
    private var name: String = ""
    private var songSheetId: String = ""
    private var coverUrl: String = ""
    private var desc: String = ""


    private fun initListener() {

        mDataBinding.thirdLayout.setOnClickListener {
            DialogHelper.showInputDialog(this, "修改名称", "请输入铃单名称") {
                mViewModel.updateName(it)
            }
        }

        mDataBinding.secondLayout.setOnClickListener {
            DialogHelper.showInputDialog(this, "修改描述", "请输入铃单描述信息") {
                // The description update also passes the name currently shown in secondText,
                // together with the entered text.
                mViewModel.updateDes(mDataBinding.secondText.text.toString(), it)
            }
        }

        mDataBinding.firstLayout.setOnClickListener {
            // Both callbacks of the image picker go to the same upload call, along with the
            // application context and the current name text.
            DialogHelper.showImagePickDialog(requireActivity(), "选择图片", {
                mViewModel.doUploadPicture(application,mDataBinding.secondText.text.toString(), it)
            }) {
                mViewModel.doUploadPicture(application,mDataBinding.secondText.text.toString(), it)
            }
        }

        mDataBinding.shapeText.setOnClickListener {
            DialogHelper.showConfirmDialog(this, "确认删除铃单?") {
                mViewModel.delRingSheet()
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.run {
            name.observe(this@EditorSongSheetActivity) {
                mDataBinding.secondText.text = it
                this@EditorSongSheetActivity.name = it

                ToastUtil.showShort("修改成功")
                // The event carries all three fields, not only the changed one, so receivers can
                // replace their whole copy of the sheet.
                EventBus.getDefault().post(UpdateSongSheetEvent(this@EditorSongSheetActivity.name, this@EditorSongSheetActivity.desc, this@EditorSongSheetActivity.coverUrl))
            }

            desc.observe(this@EditorSongSheetActivity) {
                mDataBinding.firstText.text = it
                this@EditorSongSheetActivity.desc = it
                ToastUtil.showShort("修改成功")
                EventBus.getDefault().post(UpdateSongSheetEvent(this@EditorSongSheetActivity.name, this@EditorSongSheetActivity.desc, this@EditorSongSheetActivity.coverUrl))
            }

            coverImage.observe(this@EditorSongSheetActivity) {
                this@EditorSongSheetActivity.coverUrl = it
                // The app logo is both the placeholder and the error image, so the cover view
                // shows the logo while loading and if the load fails.
                Glide.with(mDataBinding.filterImage).load(this@EditorSongSheetActivity.coverUrl).centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(mDataBinding.filterImage)
                ToastUtil.showShort("修改成功")
                EventBus.getDefault().post(UpdateSongSheetEvent(this@EditorSongSheetActivity.name, this@EditorSongSheetActivity.desc, this@EditorSongSheetActivity.coverUrl))
            }
            deleteResult.observe(this@EditorSongSheetActivity) {
                ToastUtil.showLong("删除成功")
                // Any value emitted on deleteResult is treated as success: the toast is shown and
                // MainActivity is started with FLAG_ACTIVITY_NEW_TASK.
                val intent = Intent(this@EditorSongSheetActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        songSheetId = intent.getStringExtra("key_id") ?: ""
        // The id is handed to the ViewModel before the listeners are set up, so the update and
        // delete calls they trigger target this sheet.
        mViewModel.setId(songSheetId)
        name = intent.getStringExtra("key_name") ?: ""
        coverUrl = intent.getStringExtra("key_url") ?: ""
        desc = intent.getStringExtra("key_desc") ?: ""
        mDataBinding.includeTitleBar.titleText.text = "编辑铃单"
        mDataBinding.includeTitleBar.backButton.setOnClickListener {
            onBackPressed()
        }
        initListener()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.run {
            // Re-rendering on every resume shows the values held in the fields, which include
            // edits made earlier on this screen.
            Glide.with(filterImage).load(coverUrl).centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo).into(filterImage)
            secondText.text = name
            firstText.text = desc
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_editor_song_sheet
    }

    override fun statusBarIsDark(): Boolean {
        return true
    }
}
