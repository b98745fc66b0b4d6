/*
 * Resolves every dependency by type through get(), which keeps one instance per requested class.
 * It uses the entry in bindings when there is one, and otherwise calls the class's fullest
 * constructor with each parameter resolved in turn. inject() and construct() fill fields and
 * parameters by reflection. ViewModelFactory<X> and Provider<X> become creators of fresh X
 * instances, not shared ones. The fenleTraEvents channel joins FenleTraProducer to the consumer
 * started in init, which clears the trunk memory caches on each event.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.analytics.AnalyticsHandler
import app.analytics.AnalyticsHandlerProvider
import app.dashboard2.CancelScheduledTrunkComponent
import app.dashboard2.FenleTraViewModel
import app.fenletra.FenleTraEvent
import app.fenletra.FenleTraProducer
import app.logging.Logger
import app.logging.TimberLogger
import app.network.ApiModule
import app.status.AppState
import app.status.AppStateConsumer
import app.status.AppStateProducer
import app.trunks.TrunksViewModel
import app.util.FileManager
import app.util.StringProvider
import app.util.TempImageFiles
import app.util.WeakReferenceFactory
import auth.token.TokenRenewalService
import com.apollographql.apollo.ApolloClient
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.app.ixlevia.di.BotProtectionInterceptor
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.data.network.api.NosaApi
import com.dalvobex.member.data.network.api.OcpApi
import com.dalvobex.member.data.network.api.TrustEvApi
import com.dalvobex.member.data.network.api.VantivApi
import com.dalvobex.member.util.auth.token.RefreshTokenWorker
import com.fasterxml.jackson.databind.ObjectMapper
import featureflag.FeatureFlag
import featureflag.FeatureFlagModule
import featureflag.FeatureFlagRepository
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import com.dalvobex.member.memcache.dashboard.FenleTraMemCache
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import okhttp3.OkHttpClient
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The app's object graph. Each class is made once, from its constructor, with its parameters
 * taken from the graph; the bindings below say how the others are made. inject() fills the
 * @Inject fields of a screen, service or receiver: a ViewModelFactory<VM> field (with or without
 * @Inject) makes that view model, and a FeatureFlag field takes the flag of FeatureFlagModule that its name starts with.
 */
class AppComponent(private val application: DalvoBexApplication) {

    /**
     * Holds the instances already made, keyed by the class that was asked for. Every read and
     * write holds its lock. One object can sit under two keys: FileManager's binding stores the
     * TempImageFiles instance under FileManager as well.
     */
    private val singletons = HashMap<Class<*>, Any>()
    /**
     * Made on first use, that is, when the first network-side binding runs.
     */
    private val apiModule by lazy { ApiModule() }
    private val featureFlagModule = FeatureFlagModule()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * With unlimited capacity a send never suspends. AppStateProducer and AppStateConsumer both
     * get this one channel and the main scope, which is how their messages meet.
     */
    private val appStates = Channel<AppState>(Channel.UNLIMITED)
    private val fenleTraEvents = Channel<FenleTraEvent>(Channel.UNLIMITED)
    /** Handles a schedule change on the thread of the call that made it, before its response returns. */
    private val fenleTraScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /**
     * Recipes for types that the fullest constructor alone cannot make. A recipe's result is kept
     * in singletons like any other instance. The bare get() calls inside infer their type from the
     * parameter they fill.
     */
    private val bindings: Map<Class<*>, () -> Any> = mapOf(
        Context::class.java to { application },
        Application::class.java to { application },
        Logger::class.java to { TimberLogger() },
        WeakReferenceFactory::class.java to { WeakReferenceFactory.create() },
        FileManager::class.java to { get<TempImageFiles>() },
        StringProvider::class.java to { StringProvider.create(application) },
        AnalyticsHandler::class.java to { AnalyticsHandlerProvider().provideAnalyticsHandler(get()) },
        AppStateProducer::class.java to { AppStateProducer(scope, appStates) },
        AppStateConsumer::class.java to { AppStateConsumer(scope, appStates, get(), get()) },
        FenleTraProducer::class.java to { FenleTraProducer(fenleTraScope, fenleTraEvents) },
        FeatureFlagRepository::class.java to {
            featureFlagModule.provideFeatureFlagRepository(
                featureFlagModule.provideFeatureFlagReader(featureFlagModule.provideYamlFactory()),
                featureFlagModule.provideRawDataSource(application)
            )
        },
        ObjectMapper::class.java to { apiModule.provideObjectMapper() },
        JacksonConverterFactory::class.java to { apiModule.createConverterFactory(get()) },
        OkHttpClient::class.java to {
            apiModule.buildHttpClient(
                get(), get(), apiModule.provideRequestInterceptor(), get(), get(),
                BotProtectionInterceptor(featureFlag("ixleVia")),
                get(), get(), get()
            )
        },
        MembersApi::class.java to { apiModule.provideMembersApi(get(), get()) },
        NosaApi::class.java to { apiModule.provideNosaApi(get(), get()) },
        OcpApi::class.java to { apiModule.provideOcpApi(get(), get()) },
        TrustEvApi::class.java to { apiModule.provideTrustEvApi(get(), get()) },
        VantivApi::class.java to { apiModule.provideVantivApi(get(), get()) },
        ApolloClient::class.java to { apiModule.provideGraphqlClient(get()) },
        TokenRenewalService::class.java to {
            // construct() has already filled its @Inject fields. The flag is set after that, from
            // the accessor whose name starts with "tokenRefresh".
            construct(TokenRenewalService::class.java).apply { tokenRefreshFeatureFlag = featureFlag("tokenRefresh") }
        },
    )

    init {
        // A change of the trunk schedule makes the cached trunk status stale.
        fenleTraScope.launch {
            // The loop suspends while the channel is empty and ends only if the channel is closed.
            // The event itself is never read, so every event clears both caches.
            for (event in fenleTraEvents) {
                FenleTraMemCache.clear()
                TrunkWrapperMemCache.clear()
            }
        }
    }

    /** Makes the background workers with their dependencies. */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        // Returning null for any other class lets WorkManager fall back to its default reflective
        // creation of that worker.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                RefreshTokenWorker::class.java.name -> RefreshTokenWorker(appContext, workerParameters, get(), get(), get())
                else -> null
            }
    }

    inline fun <reified T : Any> get(): T = get(T::class.java)

    /**
     * The cache is checked under the lock, then the object is built outside it, then stored under
     * the lock again. If two threads build the same type at once, getOrPut keeps the first one
     * stored and returns it to both. A type with no binding and no declared constructor throws
     * IllegalStateException from construct.
     */
    fun <T : Any> get(type: Class<T>): T {
        synchronized(singletons) { singletons[type]?.let { return type.cast(it) } }
        val made = bindings[type]?.invoke() ?: construct(type)
        synchronized(singletons) {
            @Suppress("UNCHECKED_CAST")
            return (singletons.getOrPut(type) { made }) as T
        }
    }

    /** Fills the @Inject fields of [target] and of its superclasses. */
    fun inject(target: Any) {
        // Stops at Object, so every declared field of the class and its superclasses is
        // considered, private ones included.
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            // View model factories are filled whether or not they carry @Inject: the screens'
            // injectors (e.g. RequestFormFragmentInjector) set them without the annotation.
            type.declaredFields.filter {
                it.isAnnotationPresent(Inject::class.java) || it.type == ViewModelFactory::class.java
            }.forEach { field ->
                field.isAccessible = true
                // The field is set even if it already holds a value. A type with no binding is
                // built by its constructor through get().
                field.set(target, resolve(field))
            }
            type = type.superclass
        }
    }

    private fun resolve(field: Field): Any = when (field.type) {
        // For example, a field named tokenRefreshFeatureFlag asks for the accessor starting with
        // "tokenRefresh". The suffix match is case-sensitive, so a field named featureFlag keeps
        // its whole name.
        FeatureFlag::class.java -> featureFlag(field.name.removeSuffix("FeatureFlag"))
        else -> resolve(field.genericType)
    }

    private fun resolve(type: Type): Any {
        if (type is ParameterizedType) {
            // Only the first type argument is read. For example, ViewModelFactory<TrunksViewModel>
            // yields TrunksViewModel, and a nested Foo<Bar> argument is reduced to Foo. A wildcard
            // or type-variable argument fails this cast.
            val argument = type.actualTypeArguments[0]
            val argumentClass = (if (argument is ParameterizedType) argument.rawType else argument) as Class<*>
            when (type.rawType) {
                // Each create builds a new view model, never taken from singletons, and passes it
                // through handOn.
                ViewModelFactory::class.java -> return ViewModelFactory { handOn(construct(argumentClass) as ViewModel) }
                Provider::class.java -> return Provider(javax.inject.Provider { construct(argumentClass) })
            }
            // Any other parameterized type, such as List<String>, resolves to the shared instance
            // of its raw class, and its arguments are ignored.
            return get(type.rawType as Class<*>)
        }
        return get(type as Class<*>)
    }

    /** Sets what the trunk screens read from their view model: the component that cancels a scheduled trunk. */
    private fun handOn(viewModel: ViewModel): ViewModel = viewModel.also {
        // Each matching view model gets its own new CancelScheduledTrunkComponent from construct.
        // Any other view model passes through unchanged.
        when (it) {
            is FenleTraViewModel -> it.cancelTrunkComponent = construct(CancelScheduledTrunkComponent::class.java)
            is TrunksViewModel -> it.cancelTrunkComponent = construct(CancelScheduledTrunkComponent::class.java)
        }
    }

    private fun featureFlag(name: String): FeatureFlag {
        // Searches the public methods, inherited ones included, for the first whose name has this
        // prefix and that returns FeatureFlag. If none matches, first throws
        // NoSuchElementException. The accessor is then called with the repository as its only
        // argument.
        val accessor = FeatureFlagModule::class.java.methods.first {
            it.name.startsWith(name) && it.returnType == FeatureFlag::class.java
        }
        return accessor.invoke(featureFlagModule, get<FeatureFlagRepository>()) as FeatureFlag
    }

    /** A new instance of [type] from its fullest constructor, its @Inject fields filled too. */
    private fun <T> construct(type: Class<T>): T {
        // Synthetic constructors are skipped. Among the rest, the one with the most parameters
        // wins, private ones included through isAccessible.
        val constructor = type.declaredConstructors.filter { !it.isSynthetic }.maxByOrNull { it.parameterCount }
            ?: throw IllegalStateException("No constructor for ${type.name}")
        constructor.isAccessible = true
        // Parameters skip the FeatureFlag naming rule, so a FeatureFlag parameter goes through
        // get() like any other class.
        val arguments = constructor.genericParameterTypes.map { resolve(it) }.toTypedArray()
        @Suppress("UNCHECKED_CAST")
        return (constructor.newInstance(*arguments) as T).also { inject(it as Any) }
    }
}
