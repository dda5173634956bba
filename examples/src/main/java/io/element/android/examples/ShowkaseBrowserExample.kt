/*
 * Renders six Compound preview entries headlessly and writes each one as a PNG file into the
 * folder named on the command line. main walks the fixed components list in order. For each entry
 * it prints the group, name and key, calls render, encodes the image, and writes it under the
 * entry's key. render makes a fresh ImageComposeScene for every call, so no scene is shared
 * between entries.
 */
package io.element.android.examples

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import io.element.android.compound.previews.CompoundSemanticColorsDarkDefaultGroupCompoundSemanticColorsDark
import io.element.android.compound.previews.CompoundSemanticColorsDarkHcDefaultGroupCompoundSemanticColorsDarkHc
import io.element.android.compound.previews.CompoundSemanticColorsLightDefaultGroupCompoundSemanticColorsLight
import io.element.android.compound.previews.CompoundSemanticColorsLightHcDefaultGroupCompoundSemanticColorsLightHc
import io.element.android.compound.theme.AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreview
import io.element.android.compound.theme.AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreview
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.io.File

/**
 * Does a Showkase browser's part for the Compound entries, headless: lists each entry and renders
 * its component into `<key>.png` in the folder given as the argument.
 */
object ShowkaseBrowserExample {
    /**
     * This is the fallback when an entry has no width, and with density 1 it gives 360 pixels.
     */
    private const val DEFAULT_WIDTH_DP = 360
    private const val DEFAULT_HEIGHT_DP = 640

    /**
     * This order sets the order of printed lines and written files, and an entry whose key repeats
     * would overwrite the earlier file.
     */
    val components = listOf(
        CompoundSemanticColorsLightDefaultGroupCompoundSemanticColorsLight,
        CompoundSemanticColorsDarkDefaultGroupCompoundSemanticColorsDark,
        CompoundSemanticColorsLightHcDefaultGroupCompoundSemanticColorsLightHc,
        CompoundSemanticColorsDarkHcDefaultGroupCompoundSemanticColorsDarkHc,
        AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreview,
        AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreview,
    )

    /** Renders the entry's component at its size in dp, one pixel a dp. */
    fun render(entry: ShowkaseBrowserComponent): Image {
        val scene = ImageComposeScene(
            entry.widthDp ?: DEFAULT_WIDTH_DP,
            entry.heightDp ?: DEFAULT_HEIGHT_DP,
            Density(1f),
            content = entry.component,
        )
        // The finally closes the scene even when rendering throws.
        try {
            return scene.render()
        } finally {
            scene.close()
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        // single() throws unless exactly one argument is given, and an existing folder is accepted
        // because the result of mkdirs is ignored.
        val folder = File(args.single()).apply { mkdirs() }
        for (entry in components) {
            println("${entry.group} | ${entry.componentName} | ${entry.componentKey}")
            // With !!, a failed PNG encoding stops the run, leaving files from earlier entries on
            // disk.
            val png = render(entry).encodeToData(EncodedImageFormat.PNG)!!
            File(folder, "${entry.componentKey}.png").writeBytes(png.bytes)
        }
    }
}
