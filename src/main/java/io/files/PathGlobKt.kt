/*
 * Lists the entries of this directory that match the glob, by default all of them, and closes the
 * directory stream before returning.
 */
package io.files

import java.nio.file.Files
import java.nio.file.Path

public fun Path.listFiles(glob: String = "*"): List<Path> {
  return Files.newDirectoryStream(this, glob).use { it.toList() }
}
