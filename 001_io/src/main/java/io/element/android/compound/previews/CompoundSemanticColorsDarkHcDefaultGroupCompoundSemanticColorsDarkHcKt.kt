/*
 * Registers the CompoundSemanticColorsDarkHc preview as one entry in the Showkase browser, under
 * Default Group.
 */
package io.element.android.compound.previews

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val CompoundSemanticColorsDarkHcDefaultGroupCompoundSemanticColorsDarkHc = ShowkaseBrowserComponent("io.element.android.compound.previews_CompoundSemanticColorsDarkHc_null_DefaultGroup_CompoundSemanticColorsDarkHc_0_null", "Default Group", "CompoundSemanticColorsDarkHc", "", @Composable { CompoundSemanticColorsDarkHc() }, null, false, null, 2000)
