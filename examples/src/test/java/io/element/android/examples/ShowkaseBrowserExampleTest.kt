/*
 * Checks that each Compound preview entry, rendered through ShowkaseBrowserExample.render, paints
 * every colour of its theme. assertShows copies the image into a Bitmap, collects its distinct
 * pixel colours, and fails on the first expected colour that is absent. The two tests pair each
 * entry with the matching field of every SemanticColor, or with the light or dark avatar
 * backgrounds.
 */
package io.element.android.examples

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import io.element.android.compound.previews.CompoundSemanticColorsDarkDefaultGroupCompoundSemanticColorsDark
import io.element.android.compound.previews.CompoundSemanticColorsDarkHcDefaultGroupCompoundSemanticColorsDarkHc
import io.element.android.compound.previews.CompoundSemanticColorsLightDefaultGroupCompoundSemanticColorsLight
import io.element.android.compound.previews.CompoundSemanticColorsLightHcDefaultGroupCompoundSemanticColorsLightHc
import io.element.android.compound.theme.AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreview
import io.element.android.compound.theme.AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreview
import io.element.android.compound.theme.SemanticColor
import io.element.android.compound.theme.avatarColorsDark
import io.element.android.compound.theme.avatarColorsLight
import org.jetbrains.skia.Bitmap
import kotlin.test.Test
import kotlin.test.assertTrue

class ShowkaseBrowserExampleTest {
    private fun assertShows(entry: ShowkaseBrowserComponent, colors: List<Color>) {
        val bitmap = Bitmap.makeFromImage(ShowkaseBrowserExample.render(entry))
        // Every pixel is read, so the work is width times height, for example 230,400 reads at the
        // 360 by 640 fallback size.
        val shown = buildSet { for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) add(bitmap.getColor(x, y)) }
        for (color in colors) {
            // Matching is exact on ARGB ints, so a colour that appears only blended or antialiased
            // fails, and the message shows the missing colour in hex.
            assertTrue(color.toArgb() in shown, "${entry.componentName} lacks ${Integer.toHexString(color.toArgb())}")
        }
    }

    @Test
    fun `each semantic colour entry shows its theme's tokens`() {
        // Only presence is checked, not position or count, so extra colours still pass.
        assertShows(CompoundSemanticColorsLightDefaultGroupCompoundSemanticColorsLight, SemanticColor.entries.map { it.light })
        assertShows(CompoundSemanticColorsDarkDefaultGroupCompoundSemanticColorsDark, SemanticColor.entries.map { it.dark })
        assertShows(CompoundSemanticColorsLightHcDefaultGroupCompoundSemanticColorsLightHc, SemanticColor.entries.map { it.lightHc })
        assertShows(CompoundSemanticColorsDarkHcDefaultGroupCompoundSemanticColorsDarkHc, SemanticColor.entries.map { it.darkHc })
    }

    @Test
    fun `each avatar colour entry shows its theme's avatar backgrounds`() {
        assertShows(AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreview, avatarColorsLight.map { it.background })
        assertShows(AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreview, avatarColorsDark.map { it.background })
    }
}
