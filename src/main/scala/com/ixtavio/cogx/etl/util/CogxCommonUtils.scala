package com.ixtavio.cogx.etl.util

import java.io.File

import com.typesafe.config.{Config, ConfigFactory}

import scala.collection.JavaConverters._

object CogxCommonUtils {

  val argsErrorMsg = "Expected three arguments: <confFilePath> <env> <queryFileCategory>"

  /** The settings of `env` in the HOCON file at `confFilePath`. */
  def envConfig(confFilePath: String, env: String): Config =
    ConfigFactory.parseFile(new File(confFilePath)).resolve().getConfig(env)

  /** The steps (table, query) of `queryFileCategory` in the env's `query-file`, in order. */
  def querySteps(envConf: Config, queryFileCategory: String): Seq[(String, String)] =
    ConfigFactory.parseFile(new File(envConf.getString("query-file"))).resolve()
      .getConfigList(queryFileCategory).asScala.map(step => (step.getString("table"), step.getString("query")))

}
