package app.schedule.ui

// Kinds 6-10 of app/schedule/ui/DeferredAction.kt invoke(), unchanged: kotlinx.serialization lazy
// initialisers (SealedClassSerializer, EnumSerializer, ObjectSerializer descriptors; JsonNamesMap).

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

/*
            // Lazy initialisers of serializer descriptors and JSON name maps
            6 -> SealedClassSerializer.c(target as String, value as SealedClassSerializer<*>)
            7 -> EnumSerializer.a(target as EnumSerializer<*>, value as String)
            8 -> ObjectSerializer.b(target as String, value as ObjectSerializer<*>)
            9 -> JsonNamesMapKt.a(target as SerialDescriptor, value as Json)
            10 -> JsonNamesMapKt.b(target as SerialDescriptor, value as JsonNamingStrategy)
*/
