/*
 * Shows and edits the signed-in user's profile. initView first fills the fields from
 * UserSessionManager, with a fixed sex, birthday and constellation, then builds both pickers and
 * wires the row clicks. Every onResume asks the view model for the profile, and the centerInfoLive
 * observer overwrites the fields with the returned CenterInfoBean. Edits go from dialogs or
 * pickers straight to the view model's update calls. Logout and unregister results come back
 * through LiveData and decide whether this screen closes or MainActivity is started.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivityPersonBinding
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.viewmodel.PersonActivityViewModel
import com.callshowhkfy.ddcol.R
import com.cssq.ad.R as AdR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.TimePickerBuilder
import unnamed.DialogHelper
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.OptionsPickerBuilder
import unnamed.UserSessionManager
import unnamed.hide
import unnamed.resColor
import unnamed.show

class PersonActivity : AdBaseActivity<PersonActivityViewModel, ActivityPersonBinding>() {

	// 性别
	private var gender: String = "男"
	// 生日选择器
	private var birthdayPicker: TimePickerView? = null
	// 星座选择器
	private var constellationPicker: OptionsPickerView<String>? = null


	override fun getLayoutId() = R.layout.activity_person

	override fun initView() {
		// 设置页面标题
		mDataBinding.titleBar.tvTitle.run {
			text = "个人资料"
			setTextColor(Color.WHITE) // 设置为白色字体
		}
		// 设置沉浸式状态栏
		ImmersionBar.with(this)
			.statusBarDarkFont(true)
			.init()

		mDataBinding.titleBar.ivBack.setOnClickListener { onBackClick(it) }
		mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white) // 设置为白色图标
		val s = UserSessionManager
		// The unregister and logout buttons are visible only while the session reports a bound
		// account.
		if (s.isAccountBound()){
			mDataBinding.tvUnregister.show()
			mDataBinding.tvLogout.show()
		}else{
			mDataBinding.tvUnregister.hide()
			mDataBinding.tvLogout.hide()
		}

		// The session avatar loads only when its URL is non-empty; bindCenterInfo loads the avatar
		// again with a fallback image.
		if (s.getHeadImgUrl().isNotEmpty()){
			Glide.with(this).load(s.getHeadImgUrl()).into(mDataBinding.ivHead)
		}

		mDataBinding.tvId.text=s.getUserId()
		mDataBinding.tvNickName.text = s.getDisplayName()
		mDataBinding.tvSex.text = "男"
		mDataBinding.tvMobile.text = s.getMobile()?:""
		mDataBinding.tvBirthday.text = "2000-09-10"
		mDataBinding.tvConstellation.text = "天蝎座"
		// 昵称不显示右侧箭头
		mDataBinding.tvNickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)



		// 加载星座列表
		mViewModel.getConstellationList()

		// 初始化选择器
		showBirthdayPicker()
		// Called after getConstellationList, so setPicker receives whatever constellationLive
		// holds at the moment the picker is built.
		showConstellationPicker()

		// 初始化点击事件
		initListener()

	}

	override fun initDataObserver() {
		// Null values are skipped, so the fields keep the session values set in initView.
		mViewModel.centerInfoLive.observe(this) {
			// 用户信息
			it?.let { bindCenterInfo(it) }
		}
		mViewModel.getLogoutResult().observe(this){
			onLogoutResult(it)
		}
		mViewModel.getUnregisterResult().observe(this){
			onUnregisterResult(it)
		}
	}

	private fun bindCenterInfo(info: CenterInfoBean) {
		mDataBinding.run {
			//加载头像
			Glide.with(ivHead)
				.load(info.userInfo?.head_img_url ?: "")
				.error(R.drawable.icon_app_logo)
				.centerCrop()
				.into(ivHead)
			// 昵称
			val nickName = info.userInfo?.nickname ?: ""
			if (nickName.isNotEmpty()) {
				tvNickName.text = nickName
			} else {
				tvNickName.text = UserSessionManager.getDisplayName()
			}
			// 性别
			val sex = info.userInfo?.gender?.toIntOrNull() ?: 0
			// The gender string is parsed as a number: "2" gives 女, while "1", null or "abc"
			// (which becomes 0) give 男.
			gender = if (sex == 2) "女" else "男"
			tvSex.text = gender
			// 手机号
			val mobile = info.userInfo?.mobile ?: ""
			// The arrow appears only when there is no mobile, which matches onBindMobileClick
			// opening the bind screen only in that case.
			if (mobile.isEmpty()) {
				// 手机号为空时显示右侧箭头
				tvMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_arrow_right, 0)
			} else {
				// 已绑定手机号时去掉箭头
				tvMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
			}
			tvMobile.text = mobile
			// 生日
			tvBirthday.text = info.userInfo?.birth ?:""
			// 星座
			tvConstellation.text = info.userInfo?.constellation ?:""
		}
	}

	// 退出登录
	private fun onLogoutResult(it:Boolean){
		// The toast appears for either result, and only true closes the screen.
		ToastUtil.showShort("退出成功")
		if (it){
			finish()
		}
	}

	// 注销账号
	private fun onUnregisterResult(it:Boolean){
		if (it){
			// 跳转到应用首页
			val intent = Intent(this, MainActivity::class.java)
			// MainActivity is started with FLAG_ACTIVITY_NEW_TASK, and this activity is not
			// finished here.
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			startActivity(intent)
		}
	}

	/**
	 * 初始化星座选择器
	 */
	private fun showConstellationPicker() {
		// 创建星座选择器
		constellationPicker = OptionsPickerBuilder(this) { options1, _, _ ,_->
			onConstellationSelected(options1)
		}
			.isDialog(false)
			.setItemVisibleCount(5).setLineSpacingMultiplier(3f).setTitleText("选择星座")
			.setTitleSize(15).setSubCalSize(14).setContentTextSize(16).setTitleBgColor(resColor(AdR.color.white))
			.setCancelColor(Color.parseColor("#898989")).setSubmitColor(Color.parseColor("#1D72FF")).setTitleColor(resColor(AdR.color.black))
			.setOutSideCancelable(true)
			.isAlphaGradient(true)
			.setCyclic(false, false, false)
			.setSelectOptions(0).setDecorView(window.decorView.findViewById(android.R.id.content)).build()

		// 设置顶部栏背景
		val topBarView = constellationPicker?.findViewById(R.id.rv_topbar)
		// isDialog(false) with the content view as decor view shows the picker as an overlay
		// inside this activity, and the view with id rv_topbar gets a rounded top background.
		topBarView?.setBackgroundResource(R.drawable.round_white_20_top)

		// 设置数据源
		constellationPicker?.setPicker(mViewModel.constellationLive.value)
	}

	// 星座选择回调
	private fun onConstellationSelected(options1: Int) {
		// Runs in lifecycleScope, so the pending update is cancelled if the activity is destroyed
		// during the 300 ms delay.
		lifecycleScope.launch {
			// 延迟后更新星座
			delay(300)
			// getOrNull turns an out-of-range index or a null list into "", and that empty string
			// is still sent to updateConstellation.
			val constellation = mViewModel.constellationLive.value?.getOrNull(options1) ?: ""
			mViewModel.updateConstellation(constellation)
		}
	}

	/**
	 * 星座选择
	 */
	private fun onConstellationClick(view: View) {
		constellationPicker?.show()
	}

	/**
	 * 注销账号点击
	 */
	private fun onUnregisterClick(view: View) {

		DialogHelper.showUnregisterDialog(this){
			mViewModel.unregister()
		}

	}

	/**
	 * 退出登录点击
	 */
	private fun onLogoutClick(view: View) {
		DialogHelper.showLogoutDialog(this){
			mViewModel.logout()
		}
	}

	/**
	 * 性别选择点击
	 */
	private fun onGenderClick(view: View) {
		DialogHelper.showGenderDialog(requireActivity(), gender) { newGender ->
			mViewModel.updateGender(newGender)
		}
	}

	/**
	 * 绑定手机号点击
	 */
	private fun onBindMobileClick(view: View) {
		// Reads the last value held in centerInfoLive; if no profile has loaded yet, the mobile
		// counts as empty and the bind screen opens with Type 1.
		val info = mViewModel.centerInfoLive.value
		// 判断是否绑定了手机号，已绑定则不可再点击跳转
		val mobile = info?.userInfo?.mobile?:""
		if (mobile.isEmpty()){
			val intent = Intent(requireContext(), BindMobileActivity::class.java)
			intent.putExtra("Type",1)
			startActivity(intent)
		}
	}

	/**
	 * 生日选择点击
	 */
	private fun onBirthdayClick(view: View) {
		birthdayPicker?.show()
	}

	/**
	 * 初始化生日选择器
	 */
	private fun showBirthdayPicker() {
		// Only the year is changed, so the range runs from today's month and day in 1900 up to
		// now. On 10 March, for example, the earliest date is 1900-03-10.
		val startDate = Calendar.getInstance()
		startDate.set(Calendar.YEAR, 1900) // 开始时间
		val endDate = Calendar.getInstance() // 结束时间

		// setDate(endDate) makes the picker open on today, and the confirm callback hands the
		// chosen Date to updateBirthday.
		birthdayPicker = TimePickerBuilder(this) { date, v ->
			// 选择确认回调
			onBirthdaySelected(date, v)
		}
			.setTimeSelectChangeListener { date ->
				// 选择变化回调
				onBirthdayChanged(date)
			}
			.setType(booleanArrayOf(true, true, true, false, false, false)) // 年月日显示
			.isDialog(true)
			.addOnCancelClickListener { view ->
				// 取消点击事件
				onBirthdayCancel(view)
			}
			.setItemVisibleCount(5).setLineSpacingMultiplier(3f).setTitleText("选择年月日")
			.setTitleSize(15).setSubCalSize(14).setContentTextSize(16)
			.setTitleBgColor(resources.getColor(AdR.color.white))
			.setCancelColor(Color.parseColor("#898989"))
			.setSubmitColor(resources.getColor(AdR.color.black))
			.setTitleColor(resources.getColor(AdR.color.black))
			.isCenterLabel(true)
			.setRangDate(startDate, endDate) // 开始结束时间
			.setDate(endDate)
			.build()

		// 底部显示优化
		val dialog = birthdayPicker?.getDialog()
		// Only applies when the picker was built as a dialog: its content is stretched full width
		// and anchored to the bottom.
		dialog?.let { dialog ->
			// 使用FrameLayout.LayoutParams确保对齐方式
			val params = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM // 底部对齐
			)
			params.leftMargin = 0 // 确保无左边距
			params.rightMargin = 0 // 确保无右边距
			// The bottom-gravity params go on the container layout, while the window gravity,
			// slide animation and 0.3 dim go on the dialog window.
			birthdayPicker?.getDialogContainerLayout()?.layoutParams = params

			dialog.window?.apply {
				setWindowAnimations(R.style.picker_view_slide_anim) // 添加底部弹入动画
				setGravity(Gravity.BOTTOM) // 设置弹窗位置在底部
				setDimAmount(0.3f)
			}
		}
	}

	/**
	 * 选择生日
	 */
	private fun onBirthdaySelected(date: Date, v: View) {
		// 选中后更新ViewModel
		mViewModel.updateBirthday(date)
	}

	/**
	 * 生日选择变化回调
	 */
	private fun onBirthdayChanged(date: Date) {
		// Only logs; a change in the wheel does not update any field.
		LogUtil.i("pvTime", "onTimeSelectChanged")
	}

	/**
	 * 取消选择生日
	 */
	private fun onBirthdayCancel(view: View) {
		// Only logs; cancelling leaves the birthday unchanged.
		LogUtil.i("pvTime", "onCancelClickListener")
	}

	/**
	 * 返回点击
	 */
	private fun onBackClick(view: View) {
		onBackPressed()
	}

	// 点击事件
	private fun initListener() {
		// The nickname row opens an input dialog prefilled with the nickname currently shown, and
		// the entered text goes to updateNickname.
		mDataBinding.run {
			tvUnregister.setOnClickListener { onUnregisterClick(it) }
			tvLogout.setOnClickListener { onLogoutClick(it) }
			// 昵称
			rlNick.setOnClickListener { DialogHelper.showInputDialog(requireActivity(), "修改昵称", tvNickName.text.toString()) { mViewModel.updateNickname(it) } }
			// 性别选择
			rlSex.setOnClickListener { onGenderClick(it) }
			// 绑定手机号
			rlMobile.setOnClickListener { onBindMobileClick(it) }
			// 生日选择
			rlBirthday.setOnClickListener { onBirthdayClick(it) }
			// 星座选择
			rlConstellation.setOnClickListener { onConstellationClick(it) }
		}
	}

	override fun statusBarView(): View {
		return mDataBinding.titleBar.vStatusBar
	}

	override fun statusBarIsDark() = false

	/**
	 * Because getInfo runs on every resume, returning from BindMobileActivity or a dialog requests
	 * the profile again and rebinds the fields.
	 */
	override fun onResume() {
		super.onResume()
		// 加载用户信息
		mViewModel.getInfo()

	}

	override fun onDestroy() {
		super.onDestroy()
		// The birthday picker is dismissed and released here, so its dialog is not left showing
		// after the activity is gone.
		birthdayPicker?.dismiss()
		birthdayPicker = null
	}
}
