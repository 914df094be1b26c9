/*
 * Builds the app's AWS clients from one AWSConfiguration and holds them. It starts
 * AWSMobileClient, then wires an S3 client and transfer utility into ImageUploader, an AppSync
 * client into AppSyncRepository, and Retrofit plus API Gateway clients into AuthApiClient.
 * Everything is built during construction, while isInitialized flips only later, in the mobile
 * client's asynchronous success callback. A user-state listener refreshes the stored tokens and
 * repeats federated sign-in when the federated tokens become invalid, then releases the client's
 * sign-in wait. IdCacheKeyResolver supplies the record keys for AppSync's normalized cache.
 */
package app.appsync

import android.content.Context
import app.api.ApiService
import app.api.AuthApi
import com.orhanobut.logger.Logger
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.CacheKeyResolver
import io.reactivex.schedulers.Schedulers
import kr.fenmenix.app.di.AppConstants
import kr.fenmenix.app.di.AppSchedulers
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.AccessToken
import kr.fenmenix.app.di.loadAccessToken
import kr.fenmenix.app.di.updateAccessToken
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AwsClientManager(
    private val context: Context,
    private val t3Config: AppConfig
) {
    /**
     * This is set only by the initialize success callback. It stays false if initialize reports an
     * error.
     */
    private var isInitialized = false

    private lateinit var awsMobileClient: AWSMobileClient
    private lateinit var awsS3Service: ImageUploader
    private lateinit var awsAppSyncService: AppSyncRepository
    lateinit var authApiService: AuthApiClient
        private set

    val storageService: ImageUploader
        get() = awsS3Service

    val appSyncService: AppSyncRepository
        get() = awsAppSyncService

    init {
        initialize()
    }

    /**
     * The callback is asynchronous, so false right after construction does not yet mean that
     * initialization failed.
     */
    fun getIsInitialize(): Boolean = isInitialized

    private fun createHttpClient() = OkHttpClient.Builder().build()

    /**
     * Each call makes a new provider over this manager and the mobile client, so S3, AppSync and
     * API Gateway each get their own instance. Call it only after awsMobileClient is assigned, or
     * the lateinit read throws.
     */
    private fun createCredentialsProvider(): AWSCredentialsProvider = ApiCredentialsProvider(
        this,
        awsMobileClient
    )

    private fun initialize() {
        Logger.d("initialized t3 config: $t3Config")

        // t3Config.AWSIdentifier selects the named configuration section inside the raw
        // awsconfiguration resource.
        val awsConfig =
            AWSConfiguration(
                context,
                R.raw.awsconfiguration,
                t3Config.AWSIdentifier
            )

        // Initialize the AWS Mobile Client
        awsMobileClient = AWSMobileClient.getInstance()
        // The code below does not wait for this callback and builds the other clients right away.
        awsMobileClient.initialize(context, awsConfig, object : Callback<UserStateDetails> {
            override fun onResult(result: UserStateDetails) {
                Logger.d("AWSMobileClient initialize is Success. result: ${result.userState.name}")
                isInitialized = true
            }

            override fun onError(e: Exception) {
                Logger.d("AWSMobileClient initialize is Failed. result ${e.message}", e)
            }
        })

        val s3Client = AmazonS3Client(createCredentialsProvider())
        val transferUtility = TransferUtility
            .builder()
            .context(context)
            .s3Client(s3Client)
            .awsConfiguration(awsConfig)
            .build()
        // S3 is the configuration's S3TransferUtility endpoint, addressed path-style (set after the
        // builder, which sets the region)
        s3Client.setEndpoint(awsConfig.optJsonObject("S3TransferUtility").getString("Endpoint"))
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())

        // Uploads go to the fixed bucket name through the path-style client configured above.
        awsS3Service = ImageUploader(
            context = context,
            t3Config = t3Config,
            bucket = AppConstants.S3_BUCKET_NAME,
            client = s3Client,
            transferUtility = transferUtility,
            schedulersProvider = AppSchedulers()
        )

        // IdCacheKeyResolver keys normalized cache records by type name and numeric id, so one
        // object returned by different queries shares a single entry.
        val clientBuilder = AWSAppSyncClient.builder()
            .context(context)
            .okHttpClient(createHttpClient())
            .awsConfiguration(awsConfig)
            .credentialsProvider(createCredentialsProvider())
            .conflictResolver { _, _, _, _, _ ->
                // Conflicts are left unresolved.
            }
            .resolver(IdCacheKeyResolver())

        val awsAppSyncClient = clientBuilder.build()

        awsAppSyncService = AppSyncRepository(awsAppSyncClient)

        // This Retrofit interface serves the token calls against t3Config.apiUrl. The same URL is
        // also the API Gateway endpoint below.
        val tetraApi = Retrofit.Builder()
            .client(createHttpClient())
            .baseUrl(t3Config.apiUrl)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create(),
            )
            .build()
            .create(AuthApi::class.java)

        // Requests made through apiClient are signed with credentials from its own credentials
        // provider.
        val apiClient =
            ApiClientFactory()
                .credentialsProvider(createCredentialsProvider())
                .endpoint(t3Config.apiUrl)
                .build(ApiService::class.java)

        // This must be assigned before the listener below can fire, because the listener calls
        // refreshToken on it.
        authApiService = AuthApiClient(
            apiClient,
            tetraApi,
            awsMobileClient
        )

        /**
         * federated 토큰이 무효화된 경우 access token 을 갱신한 후 federated sign-in 을 수행
         */
        awsMobileClient.addUserStateListener { details ->
            Logger.d("Changed user status: ${details.userState}")
            // Only invalid federated tokens trigger work here; every other state is just logged.
            when (details.userState) {
                // releaseSignInWait runs after refresh, token storage and federated sign-in
                // succeed, or after any error has been passed to Logger::d.
                UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID -> {
                    // The stored refresh token is sent with tokenDuration set to
                    // SESSION_EXPIRES_IN_MINUTE. updateAccessToken saves the new pair and returns
                    // the AccessToken used for federated sign-in.
                    val accessToken = context.loadAccessToken()
                    JSONObject().apply {
                        put("refreshToken", accessToken.refreshToken)
                        put("tokenDuration", AppConstants.SESSION_EXPIRES_IN_MINUTE)
                    }.let { parameters ->
                        authApiService.refreshToken(parameters)
                            .map { tokens ->
                                context.updateAccessToken(
                                    token = tokens.token,
                                    refreshToken = tokens.refreshToken
                                )
                            }
                            .doOnSuccess {
                                Logger.d("token 갱신됨")
                            }
                            .flatMap { token -> federatedSignIn(token) }
                            .subscribeOn(Schedulers.io())
                            .subscribe(::onSignInComplete) { e ->
                                Logger.d(e)
                                // Without this call, threads blocked in the mobile client waiting
                                // for sign-in would stay blocked after a failed refresh.
                                awsMobileClient.releaseSignInWait()
                            }
                    }
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * This uses the login type, token and identity id of the AccessToken that was just stored.
     */
    private fun federatedSignIn(accessToken: AccessToken) = authApiService.federatedSignIn(
        accessToken.loginType,
        accessToken.token,
        accessToken.identityId
    )

    /**
     * The success flag is only logged, and the wait is released whether it is true or false.
     */
    private fun onSignInComplete(success: Boolean) {
        Logger.d("갱신 complete: $success")
        awsMobileClient.releaseSignInWait()
    }

    /**
     * Gives Apollo's normalized cache a key for each record so that the same object from different
     * queries lands in one entry.
     */
    class IdCacheKeyResolver : CacheKeyResolver() {

        /**
         * For a field queried with an id argument, for example id = 42, the lookup key is "42". A
         * missing argument gives NO_KEY, so the field is read through its parent record.
         */
        override fun fromFieldArguments(
            field: ResponseField,
            variables: Operation.Variables,
        ): CacheKey =
            field.resolveArgument("id", variables)
                .let { it as Number? }
                ?.toCacheKey() ?: CacheKey.NO_KEY

        /**
         * A returned record is keyed as typename plus id; for example
         * {"__typename":"Post","id":42} becomes "Post.42". A record without a numeric id gets
         * NO_KEY and is stored under its path.
         */
        override fun fromFieldRecordSet(
            field: ResponseField,
            recordSet: Map<String, Any?>,
        ): CacheKey =
            (recordSet["id"] as? Number)?.let { CacheKey.from("${recordSet["__typename"]}.$it") } ?: CacheKey.NO_KEY

        private fun Number.toCacheKey(): CacheKey = CacheKey.from(toString())
    }
}
