/*
 * MainActivity.openMenuItem acts only on MENU, the one entry.
 */
package com.foodsoul.data.dto.leftmenu

enum class MenuTypeItem {
    MENU,
}
