/*
 * Registers the CompoundSemanticColorsLight preview as one entry in the Showkase browser, under
 * Default Group.
 */
package io.element.android.compound.previews

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the composable name in this key sets it apart from the Dark and Hc entries.
 */
val CompoundSemanticColorsLightDefaultGroupCompoundSemanticColorsLight = ShowkaseBrowserComponent("io.element.android.compound.previews_CompoundSemanticColorsLight_null_DefaultGroup_CompoundSemanticColorsLight_0_null", "Default Group", "CompoundSemanticColorsLight", "", @Composable { CompoundSemanticColorsLight() }, null, false, null, 2000)
