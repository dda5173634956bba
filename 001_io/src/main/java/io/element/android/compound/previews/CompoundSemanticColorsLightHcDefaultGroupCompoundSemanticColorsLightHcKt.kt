/*
 * Registers the CompoundSemanticColorsLightHc preview as one entry in the Showkase browser, under
 * Default Group.
 */
package io.element.android.compound.previews

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry shares its group with the other three, so the browser lists all four together.
 */
val CompoundSemanticColorsLightHcDefaultGroupCompoundSemanticColorsLightHc = ShowkaseBrowserComponent("io.element.android.compound.previews_CompoundSemanticColorsLightHc_null_DefaultGroup_CompoundSemanticColorsLightHc_0_null", "Default Group", "CompoundSemanticColorsLightHc", "", @Composable { CompoundSemanticColorsLightHc() }, null, false, null, 2000)
