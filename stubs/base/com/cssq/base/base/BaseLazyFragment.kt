// Stand-in for the maker's base library (com.cssq.base, not served): a fragment that binds its layout, makes its
// ViewModel from its first type argument and loads its data the first time it is shown.
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {

    @get:JvmName("viewModel")
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun lazyLoadData()

    open fun initVar() {
    }

    open fun loadData() {
    }

    open fun regEvent(): Boolean = false

    fun getMViewModel(): VM = mViewModel

    /** 在界面的生命周期里起一个协程 */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(context, block = block)

    /** 信息流广告放进 container：广告 SDK 的替身不出广告，container 留空 */
    fun adStartFeed(container: ViewGroup) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        mViewModel = ViewModelProvider(this).get((if (type is ParameterizedType) type.rawType else type) as Class<VM>)
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVar()
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (regEvent()) EventBus.getDefault().unregister(this)
    }
}
