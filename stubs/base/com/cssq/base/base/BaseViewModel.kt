// Stand-in for the maker's base library (com.cssq.base, not served): a ViewModel with its repository.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R : BaseRepository> : ViewModel() {

    /** The repository named by the subclass's type argument. */
    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ((if (type is ParameterizedType) type.rawType else type) as Class<R>).getDeclaredConstructor().newInstance()
    }
}
