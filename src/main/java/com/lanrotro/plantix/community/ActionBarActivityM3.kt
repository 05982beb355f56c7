package com.lanrotro.plantix.community

import androidx.appcompat.app.AppCompatActivity

/** Base of the community screens that set their own Material 3 toolbar as the action bar. */
open class ActionBarActivityM3 : AppCompatActivity()
