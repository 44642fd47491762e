/*
 * Copies Teradata query results into Hive. The env's teradata block supplies the JDBC connection,
 * and each step, in file order, sends its query to Teradata and overwrites the named Hive table
 * with the rows that come back.
 */
package com.ixtavio.cogx.etl.TeradataUM

import com.ixtavio.cogx.etl.config.CogxSpark2Config
import com.ixtavio.cogx.etl.util.CogxCommonUtils._
import grizzled.slf4j.Logging
import org.apache.spark.sql.SaveMode

/** Each step's query, read from Teradata over JDBC, replaces Hive table `table`. */
class CogxTeradataUMOperation(confFilePath: String, env: String, queryFileCategory: String) extends Logging {

  def operation(): Unit = {
    val conf = envConfig(confFilePath, env)
    val teradata = conf.getConfig("teradata")
    for ((table, query) <- querySteps(conf, queryFileCategory)) {
      info(s"Cogx Teradata UM: $query -> Hive table $table")
      CogxSpark2Config.spark.read.format("jdbc")
        .options(Seq("url", "driver", "user", "password").map(key => key -> teradata.getString(key)).toMap)
        .option("query", query).load()
        .write.mode(SaveMode.Overwrite).saveAsTable(table)
    }
  }

}
