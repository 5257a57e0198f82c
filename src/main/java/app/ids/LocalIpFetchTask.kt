/*
 * Finds a local address for the active network and reports it as text. The path depends on the
 * connection type: mobile scans every interface for IPv4 addresses, Wi-Fi converts the integer
 * address from WifiManager, and ethernet takes the first non-loopback address of any family. Any
 * other type, or no connected network, leaves the fallback text. The result is posted to
 * App.getHandler(), so the callback runs on that handler's thread and not on the thread that ran
 * run().
 */
package app.ids

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.github.weltebex.ids.App
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Looks up a local address for the active network and always hands exactly one string to the
 * callback, posted through App.getHandler(). This includes the fallback text on failure.
 */
class LocalIpFetchTask(private val callback: (String) -> Unit) : Runnable {
    override fun run() {
        // The callback gets this text when no branch below replaces it, such as when nothing is
        // connected or the type is not mobile, Wi-Fi or ethernet.
        var localAddress = "Get Ip Address Failed"
        // 获取网络连接服务
        val connectivityManager = App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // 判断网络是否已连接

        if (networkInfo != null && networkInfo.isConnected) {
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                try {
                    val enNetworkInterfaces = NetworkInterface.getNetworkInterfaces()
                    var netInterface: NetworkInterface
                    var ip: InetAddress
                    // Each non-loopback IPv4 address found overwrites the previous one, so the
                    // result comes from the last interface enumerated, not the first; IPv6
                    // addresses are skipped.
                    while (enNetworkInterfaces.hasMoreElements()) {
                        netInterface = enNetworkInterfaces.nextElement()
                        val ipAdresses = netInterface.inetAddresses
                        while (ipAdresses.hasMoreElements()) {
                            ip = ipAdresses.nextElement()
                            if (!ip.isLoopbackAddress && ip is Inet4Address) {
                                //脱掉ipv6地址
                                localAddress = ip.getHostAddress()
                            }
                        }
                    }
                } catch (e: SocketException) {
                    // Only SocketException is caught here, and any address set before the failure
                    // is kept.
                    e.printStackTrace()
                }

            } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val wifiManager = App.getInstance().applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager

                val wifiInfo = wifiManager.connectionInfo
                val ipAddress = wifiInfo.ipAddress
                // The int holds the first octet in its lowest byte, so bytes are read from low to
                // high; for example 0x0101A8C0 gives 192.168.1.1.
                localAddress = ((ipAddress and 0xff).toString() + "." + (ipAddress shr 8 and 0xff) + "."
                        + (ipAddress shr 16 and 0xff) + "." + (ipAddress shr 24 and 0xff))
            } else if (networkInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                // Empty when no address is found or the lookup fails
                localAddress = ""
                try {
                    // Get Local IP
                    val en = NetworkInterface.getNetworkInterfaces()
                    // The label lets the inner loop leave both loops at the first non-loopback
                    // address, which, unlike in the mobile branch, may be IPv6.
                    search@ while (en.hasMoreElements()) {
                        val intf = en.nextElement()
                        val enumIpAddr = intf.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                localAddress = inetAddress.hostAddress
                                break@search
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

        }

        App.getHandler().post {
            callback(localAddress)
        }
    }

}
