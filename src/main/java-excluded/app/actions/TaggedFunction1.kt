package app.actions

// Tags 5-9 of app/actions/TaggedFunction1.kt invoke(), unchanged: kotlinx.serialization internals
// (SerialDescriptorImpl, ObjectSerializer, PluginGeneratedSerialDescriptor, TripleSerializer descriptor
// lambdas; SerializersModuleCollector default polymorphic lambda).

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

/*
        5 -> {
            SerialDescriptorImpl.b(payload as SerialDescriptorImpl, arg as Int)
        }
        6 -> {
            ObjectSerializer.a(payload as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
        }
        7 -> {
            PluginGeneratedSerialDescriptor.a(payload as PluginGeneratedSerialDescriptor, arg as Int)
        }
        8 -> {
            TripleSerializer.a(payload as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
        }
        9 -> {
            SerializersModuleCollector.DefaultImpls.a(payload as KSerializer<*>, arg as List<*>)
        }
*/
