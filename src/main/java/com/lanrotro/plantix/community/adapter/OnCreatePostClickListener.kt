package com.lanrotro.plantix.community.adapter

/** The feed's create-post card was clicked; cardType names the card as the post's source. */
fun interface OnCreatePostClickListener {
    fun onCreatePostClicked(cardType: String)
}
