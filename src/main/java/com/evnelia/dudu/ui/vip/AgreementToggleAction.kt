package com.evnelia.dudu.ui.vip

/** 点击“开通前请查阅”：勾选 / 取消会员服务协议 */
class AgreementToggleAction(private val activity: VipActivity) : Function0<Unit> {
  override fun invoke() {
    activity.getMDataBinding().cbAgreement.run { setChecked(!isChecked, true) }
  }
}
