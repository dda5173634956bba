/*
 * Draws every semantic colour token as a labelled swatch, once per theme. Each public preview
 * passes one of SemanticColor's four value getters, and SemanticColorsPreview applies that same
 * getter to the canvas, the swatch borders and the label text. The whole sheet therefore shows one
 * theme's palette against that theme's own background.
 */
package io.element.android.compound.previews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.element.android.compound.theme.SemanticColor

@Composable
fun CompoundSemanticColorsLight() = SemanticColorsPreview(SemanticColor::light)

@Composable
fun CompoundSemanticColorsDark() = SemanticColorsPreview(SemanticColor::dark)

@Composable
fun CompoundSemanticColorsLightHc() = SemanticColorsPreview(SemanticColor::lightHc)

@Composable
fun CompoundSemanticColorsDarkHc() = SemanticColorsPreview(SemanticColor::darkHc)

/**
 * One row a token, on the theme's canvas: a solid swatch of the token's value and its name.
 */
@Composable
private fun SemanticColorsPreview(valueIn: (SemanticColor) -> Color) {
    // The page background is the chosen theme's canvas token, so each swatch is seen against the
    // colour it will sit on.
    Column(
        Modifier.fillMaxSize().background(valueIn(SemanticColor.BgCanvasDefault)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Entries come in declaration order, so adding a token to SemanticColor adds a row here
        // with no change to this file.
        SemanticColor.entries.forEach { token ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(48.dp, 32.dp).background(valueIn(token)).border(1.dp, valueIn(SemanticColor.BorderInteractivePrimary)))
                Spacer(Modifier.width(12.dp))
                BasicText(token.name, style = TextStyle(color = valueIn(SemanticColor.TextPrimary), fontSize = 14.sp))
            }
        }
    }
}
