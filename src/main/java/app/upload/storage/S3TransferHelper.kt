/*
 * Lazily builds and caches the AWS objects used for S3 transfers, and turns transfer progress into
 * display data. getTransferUtility builds one shared S3 client and TransferUtility from the app's
 * AWS configuration. On first use it calls getCredentialsProvider, which blocks the calling thread
 * until AWSMobileClient has initialized. buildUploadData copies a TransferObserver's path, key,
 * id, state and byte counts into a VideoUploadData, using formatBytes and calculatePercent for its
 * text.
 */
package app.upload.storage

import android.content.Context
import android.util.Log
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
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
    /**
     * Cached by getTransferUtility and returned on later calls; it is public and mutable, so
     * setting it to null makes the next call build a new one.
     */
    var transferUtility: TransferUtility? = null
    private var s3Client: AmazonS3Client? = null
    private var  credentialsProvider: AWSCredentialsProvider? = null
    private val TAG: String = "StringRequestBodyKt"

    fun buildUploadData(
        observer: TransferObserver, isOperationSelected: Boolean, data: VideoUploadData?
    ): VideoUploadData {
        val status = observer.absoluteFilePath
        val fileKey = observer.key
        val bytes = formatBytes(observer.bytesTransferred) + "/" + formatBytes(observer.bytesTotal)
        val percentDonef = calculatePercent(observer.bytesTransferred, observer.bytesTotal)
        val id = observer.id

       // A passed object is reused, so its other fields keep their values and only these seven are
       // overwritten; a null argument gets a new instance.
       return (data ?: VideoUploadData()).apply {
            fileName = status
            this.fileKey = fileKey
            observerId = id
            isChecked = isOperationSelected
            progress = percentDonef
            this.bytes = bytes
            state = observer.state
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
        if (credentialsProvider == null) {
            // The latch lets this method wait for the asynchronous initialize; CountDownCallback
            // counts it down on both success and error, so await returns in either case.
            val latch = CountDownLatch(1)
            val client = AWSMobileClient.getInstance()
            val callback = CountDownCallback(latch)
            val applicationContext = context.applicationContext
            val configuration = AWSConfiguration(applicationContext)
            // Initialize the client; the callback releases the latch
            client.initialize(applicationContext, configuration, callback)
            try {
                latch.await()
                // This is set even after a failed initialize, because onError also releases the
                // latch; only an interrupt leaves the field null and returns null.
                credentialsProvider = AWSMobileClient.getInstance()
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
        if (transferUtility == null) {
            /**
             * Create and configure a Transfer Utility
             */
            val builder = TransferUtility.builder()
            builder.context(context.applicationContext)
            val clientConfiguration = ClientConfiguration()
            clientConfiguration.setMaxErrorRetry(3)
            clientConfiguration.setConnectionTimeout(30 * 1000)
            clientConfiguration.setSocketTimeout(30 * 1000)
            // The region comes from the "S3TransferUtility" object of the AWS configuration; on a
            // JSONException s3Client stays null and the s3Client!! below throws.
            if (s3Client == null) {
                try {
                    val region = AWSConfiguration(context)
                        .optJsonObject("S3TransferUtility")
                        .getString("Region")
                    s3Client = AmazonS3Client(
                        getCredentialsProvider(context),
                        RegionUtils.getRegion(region),
                        clientConfiguration
                    )
                    s3Client!!.setRegion(RegionUtils.getRegion(region))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            builder.s3Client(s3Client!!)
            val awsConfiguration = AWSConfiguration(context)
            builder.awsConfiguration(awsConfiguration)
            try {
                val transferConfig = awsConfiguration.optJsonObject("S3TransferUtility")
                // Region and default bucket are read again from a fresh configuration; any failure
                // here, including a missing key, is rethrown as IllegalArgumentException with the
                // original as its cause.
                s3Client!!.setRegion(RegionUtils.getRegion(transferConfig.getString("Region")))
                builder.defaultBucket(transferConfig.getString("Bucket"))
                // When the testing flag is present and true, the client is pointed at a fixed
                // plain-HTTP local endpoint with path-style access, so the bucket name goes in the
                // URL path instead of the host.
                if (transferConfig.has("DangerouslyConnectToHTTPEndpointForTesting")
                    && transferConfig.getBoolean("DangerouslyConnectToHTTPEndpointForTesting")
                ) {
                    s3Client!!.setEndpoint("http://10.0.2.2:20005")
                    s3Client!!.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                }
            } catch (e: Exception) {
                throw IllegalArgumentException(
                    "Failed to read S3TransferUtility please check your setup or awsconfiguration.json file",
                    e
                )
            }
            builder.transferUtilityOptions(TransferUtilityOptions())
            transferUtility = builder.build()
        }
        return transferUtility!!
    }

    fun deleteRecursive(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory?.isDirectory == true) {
            val children = fileOrDirectory.list()!!
            for (i in children.indices) return deleteRecursive(File(fileOrDirectory, children[i]))
            return true
        }
        // A null argument, or a path that is neither a directory nor a file, gives false.
        return if (fileOrDirectory?.isFile == true) fileOrDirectory.delete() else false
    }

    /* Return KB / MB / GB / TB depends on input */
    fun formatBytes(bytes:Long):String {
        // The scale starts at KB, never bytes: each step divides by 1024 and stops at the first
        // value under 512. For example, 1,048,576 bytes gives 1024 KB, which is too large, and
        // then "1.00 MB". Inputs of 512 TB or more return an empty string.
        val units = arrayOf("KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        for (i in units.indices) {
            size /= 1024.0
            if (size < 512.0) return String.format("%.2f", size) + " " + units[i]
        }
        return ""
    }
    fun calculatePercent(done: Long, max: Long): Int {
        // The result is truncated, not rounded: 999 of 1000 bytes gives 99.
        return (done * 100.0 / max).toInt()
    }
    /**
     * Releases the latch on either outcome so getCredentialsProvider does not keep waiting after a
     * failed initialize; errors are only logged.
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
