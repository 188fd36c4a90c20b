package app.room.link

class UrlBuilderFactory {
    fun createBuilder(businessId: Int): UrlBuilder {
        return when (businessId) {
            // Ids 1 and 4 both map to msg_type 52.
            1 -> {
                UrlBuilderImpl().withMsgType(52)
            }
            4 -> {
                UrlBuilderImpl().withMsgType(52)
            }
            5 -> {
                UrlBuilderImpl().withMsgType(137)
            }
            10000 -> {
                UrlBuilderImpl().withMsgType(201)
            }
            else -> {
                // For any other id, addParam discards its input and build returns an empty string.
                EmptyUrlBuilder()
            }
        }
    }

    private class EmptyUrlBuilder : UrlBuilder {
        override fun addParam(key: String, value: String): UrlBuilder {
            return this
        }

        override fun build(): String {
            return ""
        }
    }
}
