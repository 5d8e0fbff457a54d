/*
 * Suspend callback that ignores its argument and sets the given description into the model's desc
 * LiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

internal class SetDescriptionCoroutine(
    private val model: EditorSongSheetActivityViewModel,
    private val description: String
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        model.desc.value = description
    }
}
