/*
 * Sets the contract that every converter here keeps for one Kotlin type and its native form.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

/**
 * Moves values of KotlinType across the boundary: lift and lower convert the value passed to or
 * returned by a native call, read and write its form inside a buffer.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    // The most bytes that write may take for this value.
    fun allocationSize(value: KotlinType): ULong

    /**
     * write may use no more than allocationSize bytes, since lower sizes the buffer by that value.
     */
    fun write(value: KotlinType, buf: ByteBuffer)
}
