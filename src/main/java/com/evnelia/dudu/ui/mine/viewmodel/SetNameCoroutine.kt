/*
 * Suspend callback that ignores its argument and puts the given name into the model's name
 * LiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

internal class SetNameCoroutine(
    private val model: EditorSongSheetActivityViewModel,
    private val name: String
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        model.name.value = name
    }
}
