package com.evnelia.dudu.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val mapper = DataBinderMapperImpl()
        // Only layouts the mapper knows under their "_0" tag count as bound.
        val mapped = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        for (name in mapped) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, mapper.getLayoutId("layout/${name}_0"), null, false)
            // For example, item_video_list must inflate to ItemVideoListBindingImpl.
            val expected = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, expected, binding.javaClass.simpleName)
        }
        // A layout that gains or loses its binding changes this count and fails here.
        assertEquals(154, mapped.size)
    }
}
