package app.upload.storage

import android.content.Context
import android.util.Log
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.`AWSMobileClient$2`
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.internal.InternalCallback
import com.amazonaws.mobile.client.internal.`InternalCallback$1`
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.solravik.me.home.data.VideoUploadData
import java.io.File
import java.util.concurrent.CountDownLatch
import org.json.JSONException

object S3TransferHelper {
    var transferUtility: TransferUtility? = null
    private var s3Client: AmazonS3Client? = null
    private var  credentialsProvider: AWSCredentialsProvider? = null
    private val TAG: String = "StringRequestBodyKt"

    fun buildUploadData(
        observer: TransferObserver, isOperationSelected: Boolean, data: VideoUploadData?
    ): VideoUploadData {
        val status = observer.h
        val fileKey = observer.d
        val bytes = formatBytes(observer.f) + "/" + formatBytes(observer.e)
        val percentDonef = calculatePercent(observer.f.toLong(), observer.e.toLong())
        val id = observer.a

       return (data ?: VideoUploadData()).apply {
            fileName = status
            this.fileKey = fileKey
            observerId = id
            isChecked = isOperationSelected
            progress = percentDonef
            this.bytes = bytes
            state = observer.g
        }
    }

    /**
     * Gets the AWSMobileClient used as credentials provider, initializing it
     * with the given Context on first use.
     *
     * @param context An Context instance.
     * @return The credentials provider, or null if the wait was interrupted.
     */
    fun getCredentialsProvider(context: Context): AWSCredentialsProvider? {
        // The provider is built at most once per process; if the wait is interrupted it stays null
        // and the next call tries again.
        if (credentialsProvider == null) {
            val latch = CountDownLatch(1)
            val client = AWSMobileClient.g()
            val callback = CountDownCallback(latch)
            val applicationContext = context.applicationContext
            val configuration = AWSConfiguration(applicationContext)
            val internalCallback = InternalCallback(callback)
            val initializer = `AWSMobileClient$2`(client, internalCallback, configuration, applicationContext)
            // A repeated execution is only logged, not stopped; the mode is then reset for this
            // run.
            if (internalCallback.b == InternalCallback.Mode.Done) {
                Log.e(
                    "InternalCallback", "Duplicate call to execute code.",
                    RuntimeException("Internal error, duplicate call")
                )
            }
            internalCallback.b = InternalCallback.Mode.Async
            internalCallback.c = null
            // Initialize the client on a background thread; the callback releases the latch
            Thread(`InternalCallback$1`(internalCallback, initializer)).start()
            try {
                // Blocks the calling thread until the callback counts down, so this must not run
                // on the main thread.
                latch.await()
                // Assigned after either onResult or onError, so a failed initialization still
                // yields the client here.
                credentialsProvider = AWSMobileClient.g()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        return credentialsProvider
    }

    /**
     * Gets an instance of a S3 transfer utility which is constructed using the
     * given Context.
     *
     * @param context An Context instance.
     * @return A default S3 transfer utility
     */
    fun getTransferUtility(context: Context): TransferUtility {
        // Built once and cached; later calls ignore the Context they are given.
        if (transferUtility == null) {
            /**
             * Create and configure a Transfer Utility
             */
            val builder = TransferUtility.Builder()
            builder.b = context.applicationContext
            val clientConfiguration = ClientConfiguration()
            clientConfiguration.c = 3
            clientConfiguration.g = 30 * 1000
            clientConfiguration.f = 30 * 1000
            // If reading the region throws JSONException, s3Client stays null and the !! on the
            // next assignment throws.
            if (s3Client == null) {
                try {
                    val region = AWSConfiguration(context)
                        .b("S3TransferUtility")
                        .getString("Region")
                    s3Client = AmazonS3Client(
                        getCredentialsProvider(context),
                        RegionUtils.a(region),
                        clientConfiguration
                    )
                    s3Client!!.d(RegionUtils.a(region))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            builder.a = s3Client!!
            builder.d = AWSConfiguration(context)
            if (builder.a == null) {
                throw IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourClient)")
            }
            if (builder.b == null) {
                throw IllegalArgumentException("Context is required please set using .context(applicationContext)")
            }
            // Any failure reading the S3TransferUtility section, including a missing Region or
            // Bucket, is rethrown as IllegalArgumentException with the cause attached.
            try {
                val transferConfig = builder.d.b("S3TransferUtility")
                builder.a.d(RegionUtils.a(transferConfig.getString("Region")))
                builder.c = transferConfig.getString("Bucket")
                // The testing endpoint is used only when the key is present and set to true.
                if (transferConfig.has("DangerouslyConnectToHTTPEndpointForTesting")
                    && transferConfig.getBoolean("DangerouslyConnectToHTTPEndpointForTesting")
                ) {
                    builder.a.h("http://10.0.2.2:20005")
                    val optionsBuilder = S3ClientOptions.Builder()
                    optionsBuilder.b = true
                    optionsBuilder.a = true
                    builder.a.c(S3ClientOptions(true, true, false, false, false, false, null))
                }
                val configString = builder.d.a()
                synchronized(TransferUtility.g) {
                    TransferUtility.h = configString
                }
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "Failed to read S3TransferUtility please check your setup or awsconfiguration.json file",
                    e
                )
            }
            // Default options apply only when none were set on the builder.
            if (builder.e == null) {
                builder.e = TransferUtilityOptions()
            }
            transferUtility = TransferUtility(builder.a, builder.b, builder.c, builder.e, null)
        }
        return transferUtility!!
    }

    fun deleteRecursive(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory?.isDirectory == true) {
            val children = fileOrDirectory.list()!!
            for (i in children.indices) return deleteRecursive(File(fileOrDirectory, children[i]))
            return true
        }
        return if (fileOrDirectory?.isFile == true) fileOrDirectory.delete() else false
    }

    /* Return KB / MB / GB / TB depends on input */
    fun formatBytes(bytes:Long):String {
        val units = arrayOf("KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        for (i in units.indices) {
            size /= 1024.0
            if (size < 512.0) return String.format("%.2f", size) + " " + units[i]
        }
        return ""
    }
    /**
     * Example: 250 of 1000 gives 25. The result is truncated toward zero. With max of 0, a nonzero
     * done gives Int.MAX_VALUE and a zero done gives 0.
     */
    fun calculatePercent(done: Long, max: Long): Int {
        return (done * 100.0 / max).toInt()
    }
    /**
     * Counts down on both success and error, so the await in getCredentialsProvider always returns
     * once initialization finishes.
     */
    class CountDownCallback(private val latch: CountDownLatch) : Callback<UserStateDetails> {
        override fun onResult(result: UserStateDetails) {
            latch.countDown()
        }

        override fun onError(e: Exception) {
            Log.e(TAG, "onError: ", e)
            latch.countDown()
        }
    }

}
