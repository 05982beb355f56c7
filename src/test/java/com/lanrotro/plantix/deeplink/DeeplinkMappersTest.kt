package com.lanrotro.plantix.deeplink

import com.lanrotro.plantix.deeplink.mapper.DeeplinkMappingException
import com.lanrotro.plantix.deeplink.mapper.OpenCommunityPostMapper
import com.lanrotro.plantix.deeplink.mapper.OpenCustomTabMapper
import com.lanrotro.plantix.deeplink.mapper.OpenLegacyPathogenDetails2Mapper
import com.lanrotro.plantix.deeplink.mapper.OpenOndcProductMapper
import com.lanrotro.plantix.deeplink.mapper.OpenPathogenDetailsMapper
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.OpenCommunityPost
import com.lanrotro.plantix.domain.deeplink.OpenCustomTab
import com.lanrotro.plantix.domain.deeplink.OpenLibrary
import com.lanrotro.plantix.domain.deeplink.OpenOndcProduct
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkMappersTest {

    @Test
    fun httpsLinksMapToTheirScreens() {
        assertEquals(OpenCommunityPost("p42"), OpenCommunityPostMapper.map("https://links.example/community/en/post/p42"))
        assertEquals(
            OpenOndcProduct("42", OndcProductCategory.SEED),
            OpenOndcProductMapper.map("https://links.example/en/products/seeds/42/")
        )
        assertEquals(
            OpenCustomTab("https://news.example/a/b"),
            OpenCustomTabMapper.map("https://links.example/en/web_link/https://news.example/a/b")
        )
    }

    @Test
    fun pathogenLinksReadAnchorAndFallBackToTheLibrary() {
        assertEquals(OpenPathogenDetails(7, false), OpenLegacyPathogenDetails2Mapper.map("https://links.example/plant-disease/en/7/blight#treat_now"))
        assertEquals(OpenPathogenDetails(7, true), OpenLegacyPathogenDetails2Mapper.map("https://links.example/plant-disease/en/7/blight"))
        assertEquals(OpenLibrary(Deeplink.NavTab.HOME), OpenPathogenDetailsMapper.map("https://links.example/en/library/pathogen/abc"))
    }

    @Test(expected = DeeplinkMappingException::class)
    fun aLinkWithoutItsIdIsRejected() {
        OpenCommunityPostMapper.map("https://links.example/community/en/post")
    }
}
