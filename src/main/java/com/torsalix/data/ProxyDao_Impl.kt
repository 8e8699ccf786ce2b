package com.torsalix.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.torsalix.models.ProxyEntity
import com.torsalix.models.ProxyStatus
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ProxyDao_Impl(
  __db: RoomDatabase,
) : ProxyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProxyEntity: EntityInsertAdapter<ProxyEntity>

  private val __updateAdapterOfProxyEntity: EntityDeleteOrUpdateAdapter<ProxyEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfProxyEntity = object : EntityInsertAdapter<ProxyEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `proxies` (`url`,`server`,`port`,`secret`,`sourceUrl`,`lastSeen`,`lastCheck`,`latency`,`successRate`,`uptimeScore`,`speedScore`,`totalChecks`,`failedChecks`,`status`,`score`,`alias`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProxyEntity) {
        statement.bindText(1, entity.url)
        statement.bindText(2, entity.server)
        statement.bindLong(3, entity.port.toLong())
        statement.bindText(4, entity.secret)
        statement.bindText(5, entity.sourceUrl)
        statement.bindLong(6, entity.lastSeen)
        statement.bindLong(7, entity.lastCheck)
        statement.bindLong(8, entity.latency.toLong())
        statement.bindLong(9, entity.successRate.toLong())
        statement.bindLong(10, entity.uptimeScore.toLong())
        statement.bindLong(11, entity.speedScore.toLong())
        statement.bindLong(12, entity.totalChecks.toLong())
        statement.bindLong(13, entity.failedChecks.toLong())
        statement.bindText(14, __ProxyStatus_enumToString(entity.status))
        statement.bindLong(15, entity.score.toLong())
        val _tmpAlias: String? = entity.alias
        if (_tmpAlias == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAlias)
        }
      }
    }
    this.__updateAdapterOfProxyEntity = object : EntityDeleteOrUpdateAdapter<ProxyEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `proxies` SET `url` = ?,`server` = ?,`port` = ?,`secret` = ?,`sourceUrl` = ?,`lastSeen` = ?,`lastCheck` = ?,`latency` = ?,`successRate` = ?,`uptimeScore` = ?,`speedScore` = ?,`totalChecks` = ?,`failedChecks` = ?,`status` = ?,`score` = ?,`alias` = ? WHERE `url` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProxyEntity) {
        statement.bindText(1, entity.url)
        statement.bindText(2, entity.server)
        statement.bindLong(3, entity.port.toLong())
        statement.bindText(4, entity.secret)
        statement.bindText(5, entity.sourceUrl)
        statement.bindLong(6, entity.lastSeen)
        statement.bindLong(7, entity.lastCheck)
        statement.bindLong(8, entity.latency.toLong())
        statement.bindLong(9, entity.successRate.toLong())
        statement.bindLong(10, entity.uptimeScore.toLong())
        statement.bindLong(11, entity.speedScore.toLong())
        statement.bindLong(12, entity.totalChecks.toLong())
        statement.bindLong(13, entity.failedChecks.toLong())
        statement.bindText(14, __ProxyStatus_enumToString(entity.status))
        statement.bindLong(15, entity.score.toLong())
        val _tmpAlias: String? = entity.alias
        if (_tmpAlias == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAlias)
        }
        statement.bindText(17, entity.url)
      }
    }
  }

  public override suspend fun insertProxies(proxies: List<ProxyEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProxyEntity.insert(_connection, proxies)
  }

  public override suspend fun updateProxy(proxy: ProxyEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProxyEntity.handle(_connection, proxy)
  }

  public override fun getAllProxies(): Flow<List<ProxyEntity>> {
    val _sql: String = "SELECT * FROM proxies ORDER BY score DESC"
    return createFlow(__db, false, arrayOf("proxies"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfServer: Int = getColumnIndexOrThrow(_stmt, "server")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfSecret: Int = getColumnIndexOrThrow(_stmt, "secret")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "lastSeen")
        val _columnIndexOfLastCheck: Int = getColumnIndexOrThrow(_stmt, "lastCheck")
        val _columnIndexOfLatency: Int = getColumnIndexOrThrow(_stmt, "latency")
        val _columnIndexOfSuccessRate: Int = getColumnIndexOrThrow(_stmt, "successRate")
        val _columnIndexOfUptimeScore: Int = getColumnIndexOrThrow(_stmt, "uptimeScore")
        val _columnIndexOfSpeedScore: Int = getColumnIndexOrThrow(_stmt, "speedScore")
        val _columnIndexOfTotalChecks: Int = getColumnIndexOrThrow(_stmt, "totalChecks")
        val _columnIndexOfFailedChecks: Int = getColumnIndexOrThrow(_stmt, "failedChecks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _result: MutableList<ProxyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProxyEntity
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpServer: String
          _tmpServer = _stmt.getText(_columnIndexOfServer)
          val _tmpPort: Int
          _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
          val _tmpSecret: String
          _tmpSecret = _stmt.getText(_columnIndexOfSecret)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpLastCheck: Long
          _tmpLastCheck = _stmt.getLong(_columnIndexOfLastCheck)
          val _tmpLatency: Int
          _tmpLatency = _stmt.getLong(_columnIndexOfLatency).toInt()
          val _tmpSuccessRate: Int
          _tmpSuccessRate = _stmt.getLong(_columnIndexOfSuccessRate).toInt()
          val _tmpUptimeScore: Int
          _tmpUptimeScore = _stmt.getLong(_columnIndexOfUptimeScore).toInt()
          val _tmpSpeedScore: Int
          _tmpSpeedScore = _stmt.getLong(_columnIndexOfSpeedScore).toInt()
          val _tmpTotalChecks: Int
          _tmpTotalChecks = _stmt.getLong(_columnIndexOfTotalChecks).toInt()
          val _tmpFailedChecks: Int
          _tmpFailedChecks = _stmt.getLong(_columnIndexOfFailedChecks).toInt()
          val _tmpStatus: ProxyStatus
          _tmpStatus = __ProxyStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _item = ProxyEntity(_tmpUrl,_tmpServer,_tmpPort,_tmpSecret,_tmpSourceUrl,_tmpLastSeen,_tmpLastCheck,_tmpLatency,_tmpSuccessRate,_tmpUptimeScore,_tmpSpeedScore,_tmpTotalChecks,_tmpFailedChecks,_tmpStatus,_tmpScore,_tmpAlias)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun getTopWorkingProxies(limit: Int): Flow<List<ProxyEntity>> {
    val _sql: String = "SELECT * FROM proxies WHERE status = 'WORKING' ORDER BY score DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("proxies"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfServer: Int = getColumnIndexOrThrow(_stmt, "server")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfSecret: Int = getColumnIndexOrThrow(_stmt, "secret")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "lastSeen")
        val _columnIndexOfLastCheck: Int = getColumnIndexOrThrow(_stmt, "lastCheck")
        val _columnIndexOfLatency: Int = getColumnIndexOrThrow(_stmt, "latency")
        val _columnIndexOfSuccessRate: Int = getColumnIndexOrThrow(_stmt, "successRate")
        val _columnIndexOfUptimeScore: Int = getColumnIndexOrThrow(_stmt, "uptimeScore")
        val _columnIndexOfSpeedScore: Int = getColumnIndexOrThrow(_stmt, "speedScore")
        val _columnIndexOfTotalChecks: Int = getColumnIndexOrThrow(_stmt, "totalChecks")
        val _columnIndexOfFailedChecks: Int = getColumnIndexOrThrow(_stmt, "failedChecks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _result: MutableList<ProxyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProxyEntity
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpServer: String
          _tmpServer = _stmt.getText(_columnIndexOfServer)
          val _tmpPort: Int
          _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
          val _tmpSecret: String
          _tmpSecret = _stmt.getText(_columnIndexOfSecret)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpLastCheck: Long
          _tmpLastCheck = _stmt.getLong(_columnIndexOfLastCheck)
          val _tmpLatency: Int
          _tmpLatency = _stmt.getLong(_columnIndexOfLatency).toInt()
          val _tmpSuccessRate: Int
          _tmpSuccessRate = _stmt.getLong(_columnIndexOfSuccessRate).toInt()
          val _tmpUptimeScore: Int
          _tmpUptimeScore = _stmt.getLong(_columnIndexOfUptimeScore).toInt()
          val _tmpSpeedScore: Int
          _tmpSpeedScore = _stmt.getLong(_columnIndexOfSpeedScore).toInt()
          val _tmpTotalChecks: Int
          _tmpTotalChecks = _stmt.getLong(_columnIndexOfTotalChecks).toInt()
          val _tmpFailedChecks: Int
          _tmpFailedChecks = _stmt.getLong(_columnIndexOfFailedChecks).toInt()
          val _tmpStatus: ProxyStatus
          _tmpStatus = __ProxyStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _item = ProxyEntity(_tmpUrl,_tmpServer,_tmpPort,_tmpSecret,_tmpSourceUrl,_tmpLastSeen,_tmpLastCheck,_tmpLatency,_tmpSuccessRate,_tmpUptimeScore,_tmpSpeedScore,_tmpTotalChecks,_tmpFailedChecks,_tmpStatus,_tmpScore,_tmpAlias)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun getProxyByUrl(url: String): ProxyEntity? {
    val _sql: String = "SELECT * FROM proxies WHERE url = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfServer: Int = getColumnIndexOrThrow(_stmt, "server")
        val _columnIndexOfPort: Int = getColumnIndexOrThrow(_stmt, "port")
        val _columnIndexOfSecret: Int = getColumnIndexOrThrow(_stmt, "secret")
        val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "lastSeen")
        val _columnIndexOfLastCheck: Int = getColumnIndexOrThrow(_stmt, "lastCheck")
        val _columnIndexOfLatency: Int = getColumnIndexOrThrow(_stmt, "latency")
        val _columnIndexOfSuccessRate: Int = getColumnIndexOrThrow(_stmt, "successRate")
        val _columnIndexOfUptimeScore: Int = getColumnIndexOrThrow(_stmt, "uptimeScore")
        val _columnIndexOfSpeedScore: Int = getColumnIndexOrThrow(_stmt, "speedScore")
        val _columnIndexOfTotalChecks: Int = getColumnIndexOrThrow(_stmt, "totalChecks")
        val _columnIndexOfFailedChecks: Int = getColumnIndexOrThrow(_stmt, "failedChecks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _result: ProxyEntity?
        if (_stmt.step()) {
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpServer: String
          _tmpServer = _stmt.getText(_columnIndexOfServer)
          val _tmpPort: Int
          _tmpPort = _stmt.getLong(_columnIndexOfPort).toInt()
          val _tmpSecret: String
          _tmpSecret = _stmt.getText(_columnIndexOfSecret)
          val _tmpSourceUrl: String
          _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpLastCheck: Long
          _tmpLastCheck = _stmt.getLong(_columnIndexOfLastCheck)
          val _tmpLatency: Int
          _tmpLatency = _stmt.getLong(_columnIndexOfLatency).toInt()
          val _tmpSuccessRate: Int
          _tmpSuccessRate = _stmt.getLong(_columnIndexOfSuccessRate).toInt()
          val _tmpUptimeScore: Int
          _tmpUptimeScore = _stmt.getLong(_columnIndexOfUptimeScore).toInt()
          val _tmpSpeedScore: Int
          _tmpSpeedScore = _stmt.getLong(_columnIndexOfSpeedScore).toInt()
          val _tmpTotalChecks: Int
          _tmpTotalChecks = _stmt.getLong(_columnIndexOfTotalChecks).toInt()
          val _tmpFailedChecks: Int
          _tmpFailedChecks = _stmt.getLong(_columnIndexOfFailedChecks).toInt()
          val _tmpStatus: ProxyStatus
          _tmpStatus = __ProxyStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _result = ProxyEntity(_tmpUrl,_tmpServer,_tmpPort,_tmpSecret,_tmpSourceUrl,_tmpLastSeen,_tmpLastCheck,_tmpLatency,_tmpSuccessRate,_tmpUptimeScore,_tmpSpeedScore,_tmpTotalChecks,_tmpFailedChecks,_tmpStatus,_tmpScore,_tmpAlias)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOldProxies(cutoffTime: Long) {
    val _sql: String = "DELETE FROM proxies WHERE status = 'BLACKLISTED' OR lastSeen < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoffTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM proxies"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __ProxyStatus_enumToString(_value: ProxyStatus): String = when (_value) {
    ProxyStatus.UNCHECKED -> "UNCHECKED"
    ProxyStatus.WORKING -> "WORKING"
    ProxyStatus.FAILED -> "FAILED"
    ProxyStatus.BLACKLISTED -> "BLACKLISTED"
  }

  private fun __ProxyStatus_stringToEnum(_value: String): ProxyStatus = when (_value) {
    "UNCHECKED" -> ProxyStatus.UNCHECKED
    "WORKING" -> ProxyStatus.WORKING
    "FAILED" -> ProxyStatus.FAILED
    "BLACKLISTED" -> ProxyStatus.BLACKLISTED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
