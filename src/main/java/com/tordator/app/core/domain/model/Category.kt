/*
 * Action categories, each with a lowercase key and an emoji; GraphUtils looks them up by constant
 * name, not by key.
 */
package com.tordator.app.core.domain.model

/**
 * key is the lowercase name of the category; emoji is shown before its label.
 */
enum class Category(val key: String, val emoji: String) {
    /**
     * Renaming a constant breaks any template that names it, because Category.valueOf throws on an
     * unknown name.
     */
    PERSONAL("personal", "\u2B50"),
    HEALTH("health", "\uD83C\uDFC3"),
    WORK("work", "\uD83D\uDCBC"),
    LEARNING("learning", "\uD83D\uDCDA"),
    FITNESS("fitness", "\uD83D\uDCAA"),
    FINANCE("finance", "\uD83D\uDCB0"),
    MINDFULNESS("mindfulness", "\uD83E\uDDD8"),
    SOCIAL("social", "\uD83D\uDC65"),
    CREATIVE("creative", "\uD83C\uDFA8"),
    ROUTINE("routine", "\uD83D\uDD04"),
    FAMILY("family", "\uD83C\uDFE0"),
    RESEARCH("research", "\uD83D\uDD2C"),
    TRAVEL("travel", "\u2708\uFE0F"),
    NUTRITION("nutrition", "\uD83E\uDD57"),
    HOBBIES("hobbies", "\uD83C\uDFB2"),
    CAREER("career", "\uD83D\uDCC8"),
    SHOPPING("shopping", "\uD83D\uDED2"),
    OTHER("other", "\uD83D\uDCCC")
}
