/*
 * Runs each driver's main end to end against the local env of conf/cogx.conf, then checks what
 * lands in Hive tables and output directories. The UM loads run once before all tests, Teradata
 * first and then Hive, because the Hive UM step and the export tests read the tables they fill.
 */
package com.ixtavio.cogx.etl

import com.ixtavio.cogx.etl.Ehub.CogxEhubHistoryDriver
import com.ixtavio.cogx.etl.HiveBDFSync.CogxHiveBDFSyncDriver
import com.ixtavio.cogx.etl.HiveBDFTestLocal.TestBDFDriver
import com.ixtavio.cogx.etl.HiveUM.CogxHiveUMDriver
import com.ixtavio.cogx.etl.TeradataUM.CogxTeradataUMDriver
import com.ixtavio.cogx.etl.config.CogxSpark2Config.spark
import com.ixtavio.cogx.etl.util.CogxCommonUtils.argsErrorMsg
import com.typesafe.config.ConfigException
import org.apache.spark.sql.DataFrame
import org.junit.Assert._
import org.junit.{BeforeClass, Test}

object CogxDriversTest {

  def run(main: Array[String] => Unit, category: String): Unit = main(Array("conf/cogx.conf", "local", category))

  /** The UM jobs, whose Hive tables the export jobs read. */
  @BeforeClass def loadUM(): Unit = {
    run(CogxTeradataUMDriver.main, "teradata-um")
    run(CogxHiveUMDriver.main, "hive-um")
  }

}

class CogxDriversTest {

  import CogxDriversTest.run

  /**
   * Rows become comma-joined strings in an unordered set, so row order is ignored and duplicate
   * rows collapse into one; for example, the row (APPROVED, 2) becomes APPROVED,2.
   */
  def lines(df: DataFrame): Set[String] = df.collect().map(_.mkString(",")).toSet

  @Test def refusesWrongArgumentCount(): Unit =
    for (main <- Seq[Array[String] => Unit](CogxTeradataUMDriver.main, CogxHiveUMDriver.main,
      CogxHiveBDFSyncDriver.main, TestBDFDriver.main, CogxEhubHistoryDriver.main)) {
      // With two arguments instead of three, each driver must fail its require check, and Scala
      // prefixes that message with "requirement failed: ".
      val ex = assertThrows(classOf[IllegalArgumentException], () => main(Array("conf/cogx.conf", "local")))
      assertEquals("requirement failed: " + argsErrorMsg, ex.getMessage)
    }

  @Test def missingCategoryFails(): Unit =
    assertThrows(classOf[ConfigException.Missing], () => run(CogxHiveUMDriver.main, "no-such-category"))

  @Test def teradataUMLoadsSeededRows(): Unit =
    assertEquals(Set("1,M001,MRI,APPROVED,2026-01-05", "2,M002,PHYSICAL THERAPY,PENDING,2026-01-07",
      "3,M001,SURGERY,DENIED,2026-02-11", "4,M003,MRI,APPROVED,2026-02-20", "5,M002,HOME HEALTH,PENDING,2026-03-02"),
      lines(spark.table("um_request")))

  @Test def hiveUMCountsRequestsByStatus(): Unit =
    // The five seeded requests give two APPROVED, one DENIED and two PENDING, which matches the
    // Teradata rows checked above.
    assertEquals(Set("APPROVED,2", "DENIED,1", "PENDING,2"), lines(spark.table("um_request_status")))

  @Test def bdfSyncExportsHiveTables(): Unit = {
    run(CogxHiveBDFSyncDriver.main, "bdf-sync")
    for (table <- Seq("um_request", "um_request_status"))
      assertEquals(lines(spark.table(table)), lines(spark.read.parquet("out/bdf/" + table)))
  }

  @Test def localBDFCountsCsvRowsByService(): Unit = {
    run(TestBDFDriver.main, "bdf-test-local")
    assertEquals(Set("MRI,2", "LAB,1", "SURGERY,1"), lines(spark.read.parquet("out/bdf/um_service_requests")))
  }

  @Test def ehubWritesRequestHistory(): Unit = {
    run(CogxEhubHistoryDriver.main, "ehub-history")
    val json = spark.read.json("out/ehub/um_request_history")
    // The Hive columns are selected in the JSON reader's column order, so both sides join their
    // values in the same order before comparing.
    assertEquals(lines(spark.table("um_request").selectExpr(json.columns: _*)), lines(json))
  }

}
