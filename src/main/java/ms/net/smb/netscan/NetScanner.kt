package ms.net.smb.netscan

import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Finds the SMB servers of the local network: each host of the scan range that takes a TCP
 * connection on the SMB port. start() blocks until every host has answered or timed out, then
 * hands the servers found to onScanResult.
 *
 * The range is the setting ms.net.smb.scan (host addresses separated by commas: runs and tests set
 * it to this machine), else the /24 subnet of the device's own LAN address.
 */
class NetScanner {
    var onScanResult: OnScanResult<ArrayList<ScanResult>>? = null

    interface OnScanResult<T> {
        fun onScanResult(result: T)
    }

    class ScanResult(val serverName: String, val serverIp: String)

    fun start() {
        val pool = Executors.newFixedThreadPool(THREADS)
        try {
            val probes = scanRange().map { host -> pool.submit(Callable { probe(host) }) }
            onScanResult?.onScanResult(ArrayList(probes.mapNotNull { it.get() }))
        } finally {
            pool.shutdownNow()
        }
    }

    private fun probe(host: String): ScanResult? = try {
        Socket().use { it.connect(InetSocketAddress(host, SMB_PORT), TIMEOUT_MS) }
        ScanResult(InetAddress.getByName(host).hostName, host)
    } catch (e: IOException) {
        null
    }

    private fun scanRange(): List<String> {
        System.getProperty(RANGE_SETTING)?.let { setting ->
            return setting.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
        val own = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && it.isSiteLocalAddress } ?: return emptyList()
        val prefix = own.hostAddress!!.substringBeforeLast('.')
        return (1..254).map { "$prefix.$it" }
    }

    companion object {
        const val RANGE_SETTING = "ms.net.smb.scan"
        private const val SMB_PORT = 445
        private const val TIMEOUT_MS = 500
        private const val THREADS = 32
    }
}
