/*
 * Runs a two-step survey: the user first picks which brands they know, then which products, with
 * the product choices built from the brands they picked. `init` must run first. It stores the
 * product lists, builds a map from brand to up to three products, and builds the brands question
 * from at most three brands plus a "none of above" answer. `getNextQuestion` on the brands
 * question builds the products question and caches it. It also records the answers for each
 * question in a map that later calls read back.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion

class ProductAwarenessSurveyFlow : DiagnosisSurvey {

    override val surveyId: String = "product_awareness_diagnosis"
    override val questionsMaxNumber: Int = 2

    /**
     * Stays null until `getNextQuestion` is first called with the brands question, so until then
     * `isLastQuestion` returns false for every question.
     */
    private var productsQuestion: SurveyQuestion? = null
    private lateinit var brandsQuestion: SurveyQuestion
    /**
     * Set by `init`; `takeRandomProducts` reads it, so product selection before `init` fails on
     * the uninitialised property.
     */
    private lateinit var brandedProducts: Map<String, List<DukaanProduct>>
    /**
     * Keyed by the question itself; `Question` subclasses are data classes, so lookup matches any
     * question with equal answers.
     */
    private val userSelectedAnswers: MutableMap<SurveyQuestion, List<SurveyAnswer>> = mutableMapOf()
    private val productsInUi: MutableList<DukaanProduct> = mutableListOf()
    private val otherProducts: MutableList<DukaanProduct> = mutableListOf()
    private val prioritizedBrands: MutableList<SurveyBrand> = mutableListOf()

    override fun getQuestionNumber(question: SurveyQuestion): Int {
        return when (question) {
            is Question.Brands -> 1
            is Question.Products -> 2
            else -> {
                error("Unknown question: $question")
            }
        }
    }

    override val allSelectedAnswers: Map<SurveyQuestion, List<SurveyAnswer>>
        get() = userSelectedAnswers

    override fun getSelectedAnswersOfQuestion(question: SurveyQuestion): List<SurveyAnswer> {
        return userSelectedAnswers[question] ?: emptyList()
    }

    fun init(
        productsInUi: List<DukaanProduct>,
        allProducts: List<DukaanProduct>,
        prioritizedBrands: Set<SurveyBrand> = emptySet()
    ) {
        this.prioritizedBrands.clear()
        this.prioritizedBrands.addAll(prioritizedBrands)
        this.productsInUi.clear()
        this.productsInUi.addAll(productsInUi)
        this.otherProducts.clear()
        // Uses `!in` on the parameter list, so products are excluded by `DukaanProduct` equality.
        otherProducts.addAll(allProducts.filter { product -> product !in productsInUi })
        brandedProducts = createBrandsMap(this.productsInUi, this.otherProducts)
        brandsQuestion = Question.Brands(
            answers = buildList {
                // Answer indices follow the random brand order, so `brand_0` names no fixed brand;
                // with three brands the answers are `brand_0..brand_2` then `NoneOfAbove`.
                takeRandomBrands(this@ProductAwarenessSurveyFlow.productsInUi, this@ProductAwarenessSurveyFlow.otherProducts, this@ProductAwarenessSurveyFlow.prioritizedBrands).onEachIndexed { index, brand ->
                    add(
                        Answer.Brand(
                            answerIndex = index,
                            brand = brand.brand,
                            brandAlias = brand.alias,
                        )
                    )
                }
                // Added even when no brands were found, so the question always has at least this
                // answer.
                add(
                    element = Answer.NoneOfAbove
                )
            }
        )
    }

    internal fun takeRandomBrands(
        productsInUi: List<DukaanProduct>,
        otherProducts: List<DukaanProduct>,
        prioritizedBrands: List<SurveyBrand>
    ): List<SurveyBrand> {
        // Prioritized brands go first, then UI brands that are non-blank and not already
        // prioritized, deduplicated on the (brand, alias) pair. Prioritized brands themselves are
        // not checked for blank names.
        val brands = (prioritizedBrands.shuffled() + productsInUi
            .filter { product ->
                product.companyName.isNotBlank()
                        && prioritizedBrands.none { it.brand == product.companyName }
            }
            .map { product -> SurveyBrand(product.companyName, product.companyNameAlternative ?: product.companyName) }
            .toSet()
            .shuffled()).run {
            // `this` is the combined brand list from `run`, so brands taken from other products
            // skip any company name already present.
            if (size < 3) {
                // In case we do not have enough brands so make sure the user has at least 3 options to select
                this + otherProducts
                    .filter { product ->
                        product.companyName.isNotBlank() && this.none { it.brand == product.companyName }
                    }
                    .map { product -> SurveyBrand(product.companyName, product.companyNameAlternative ?: product.companyName) }
                    .toSet()
                    .shuffled()
            } else this
        }
        // Putting prioritized brands first gives them the three slots before UI brands. With
        // prioritized {A} and UI brands B, C, D, the result is A plus two random of B, C, D,
        // shuffled again. Fewer than three come back when too few brands exist.
        return brands.take(3).shuffled()
    }

    override val firstQuestion: SurveyQuestion
        get() {
            // Guards the lateinit so a call before `init` gives a descriptive error instead of an
            // uninitialised-property exception; `isFirstQuestion` goes through here too.
            if (!::brandsQuestion.isInitialized) {
                throw IllegalStateException("Survey not initialized, did you called ProductAwarenessSurveyFlow.init() before?")
            }
            return brandsQuestion
        }

    override fun isFirstQuestion(question: SurveyQuestion): Boolean {
        return firstQuestion == question
    }

    override fun isLastQuestion(question: SurveyQuestion): Boolean {
        return productsQuestion == question
    }

    override fun getPrevQuestion(currentQuestion: SurveyQuestion): SurveyQuestion? {
        return when (currentQuestion) {
            is Question.Brands -> null
            is Question.Products -> brandsQuestion
            else -> {
                error("Unknown question: $currentQuestion")
            }
        }
    }

    override fun getNextQuestion(currentQuestion: SurveyQuestion, selectedAnswers: List<SurveyAnswer>): SurveyQuestion? {
        var nextQuestion: SurveyQuestion? = null
        when (currentQuestion) {
            is Question.Brands -> {
                // Same brand answers as last time reuses the cached products question, so going
                // back and forward shows the same random products. Changed answers build a new
                // one.
                if (userSelectedAnswers[currentQuestion] == selectedAnswers) {
                    nextQuestion = productsQuestion
                }
                if (nextQuestion === null) {
                    nextQuestion = createProductsQuestion(selectedAnswers)
                    productsQuestion = nextQuestion
                }
            }

            is Question.Products -> {}
            else -> {
                error("Unknown question: $currentQuestion")
            }
        }
        // Must run after the comparison above, since that reads the previously stored answers for
        // this question.
        userSelectedAnswers[currentQuestion] = selectedAnswers
        return nextQuestion
    }

    private fun createProductsQuestion(selectedBrands: List<SurveyAnswer>): SurveyQuestion {
        return Question.Products(
            answers = buildList {
                // `filterIsInstance` drops `NoneOfAbove`, so picking only "none of above" gives an
                // empty selected list.
                val selectedBrandNames = selectedBrands
                    .filterIsInstance<Answer.Brand>()
                    .map(Answer.Brand::brand)

                // The brands offered but not picked, used as a fallback source of products.
                val notSelectedBrandNames = brandsQuestion.answers
                    .filterIsInstance<Answer.Brand>()
                    .map(Answer.Brand::brand)
                    .mapNotNull { brand -> brand.takeIf { brand !in selectedBrandNames } }

                val prioritizedBrandNames = prioritizedBrands.map(SurveyBrand::brand)

                // Prioritized brand names are passed regardless of what the user picked, so their
                // products can appear even if unselected.
                takeRandomProducts(
                    selectedBrandNames,
                    notSelectedBrandNames,
                    prioritizedBrandNames
                ).onEachIndexed { index, product ->
                    add(
                        Answer.Product(
                            answerIndex = index,
                            productName = product.name,
                            productImage = product.imageThumbnailUrl,
                            productId = product.id,
                        )
                    )
                }
                add(Answer.NoneOfAbove)
            }
        )
    }

    internal fun createBrandsMap(productsInUi: List<DukaanProduct>, otherProducts: List<DukaanProduct>): Map<String, List<DukaanProduct>> {
        // Group the other products by company name for easier access
        val productsMap = buildMap<String, MutableList<DukaanProduct>> {
            // Company names are used as keys unchanged, so blank names form their own group here.
            otherProducts.forEach {
                getOrPut(it.companyName) { mutableListOf() }
                    .add(it)
            }
        }

        // Map products that are show in the UI with other products with the same company name
        // We prioritize the products shown in the UI
        val uiProductsWithFilledResults = buildMap<String, List<DukaanProduct>> {
            // For each company shown in the UI, its UI products come first. If there are fewer
            // than three, the list is topped up from other products of the same company. Example:
            // one UI product of X plus four other products of X gives [ui, o1, o2].
            productsInUi
                .groupBy(DukaanProduct::companyName)
                .forEach { (companyName, companyProducts) ->
                    put(
                        key = companyName,
                        value = if (companyProducts.size < 3) {
                            // In case we show less than 3 products from a brand (company) we add other product to the products we show the user
                            // So that the user gets up to 3 products to select of a certain brand.
                            (companyProducts + (productsMap[companyName].orEmpty())).take(3)
                        } else {
                            // Keeps UI products only, dropping other products of that company.
                            companyProducts.take(3)
                        }
                    )
                }
        }

        // Brands that are not shown in the UI, limited to 3 products each
        val notSelectedProductsWithResults = (productsMap - uiProductsWithFilledResults.keys)
            .mapValues { it.value.take(3) }
        // Keys of the two maps are disjoint, so the merge never overwrites an entry.
        return (uiProductsWithFilledResults + notSelectedProductsWithResults)
    }

    internal fun takeRandomProducts(
        selectedBrands: List<String>,
        notSelectedBrands: List<String>,
        prioritizedBrands: List<String>
    ): List<DukaanProduct> {
        // Each brand adds at most three products, as capped in `createBrandsMap`; unknown brands
        // add nothing.
        val prioritizedProducts = buildList<DukaanProduct> {
            prioritizedBrands.forEach { brand ->
                addAll(brandedProducts[brand].orEmpty())
            }
        }
        // Removing the prioritized set keeps a product from appearing twice when its brand is both
        // prioritized and selected. Example: prioritized P with p1, p2 and selected S with s1..s3
        // gives [p1, p2, s1, s2, s3].
        var selectedProducts = prioritizedProducts + (buildList<DukaanProduct> {
            selectedBrands.forEach { brand ->
                addAll(brandedProducts[brand].orEmpty())
            }
        } - prioritizedProducts.toSet())

        if (selectedProducts.size < 3) {
            // Add not selected brands in case we did not find enough products
            val notSelectedProducts = buildList{
                notSelectedBrands.forEach { brand ->
                    addAll(brandedProducts[brand].orEmpty())
                }
            }
            // List minus set removes every occurrence of already chosen products, preserving
            // earlier order.
            selectedProducts = selectedProducts + (notSelectedProducts - selectedProducts.toSet())

            if (selectedProducts.size < 3) {
                // Add all products in case we did not find enough products
                val selectedProductIds = selectedProducts.map(DukaanProduct::id)
                // This last fallback compares by `id`, unlike the equality-based steps above.
                selectedProducts = selectedProducts + (productsInUi + otherProducts)
                    .filter { product -> product.id !in selectedProductIds }
            }
        }
        // Taking before shuffling keeps the priority order deciding which three survive; the
        // shuffle only randomises display order.
        return selectedProducts.take(3).shuffled()
    }

    companion object

    /**
     * `brand` holds the company name and is what lookups match on; `alias` falls back to the
     * company name when no alternative exists.
     */
    data class SurveyBrand(
        val brand: String,
        val alias: String,
    )

    /**
     * Data-class equality covers only `answers`, which is what lets the answer map and the cached
     * products question match.
     */
    sealed class Question(override val id: String) : SurveyQuestion {
        override val isSkippable: Boolean = true
        override val text: String = ""
        /**
         * False by default, so both questions accept several answers.
         */
        override var isSingleChoice: Boolean = false

        data class Brands(
            override val answers: List<SurveyAnswer>,
        ) : Question(id = "brands")

        data class Products(
            override val answers: List<SurveyAnswer>,
        ) : Question(id = "products")
    }

    sealed class Answer(override val id: String) : SurveyAnswer {
        override val text: String = ""
        override var isExclusiveAnswer: Boolean = false

        /**
         * Exclusive, unlike the brand and product answers, whose flag defaults to false.
         */
        data object NoneOfAbove : Answer(id = "none_of_above") {
            override var isExclusiveAnswer: Boolean = true
        }

        data class Brand(
            val answerIndex: Int,
            val brand: String,
            val brandAlias: String,
        ) : Answer(id = "brand_$answerIndex")

        /**
         * `id` is positional (`product_0`…); the catalogue identifier is kept separately in
         * `productId`.
         */
        data class Product(
            val answerIndex: Int,
            val productName: String,
            val productImage: String?,
            val productId: String,
        ) : Answer(id = "product_$answerIndex")
    }
}
