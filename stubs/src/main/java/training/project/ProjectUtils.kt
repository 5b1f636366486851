// Stand-in for the host platform: where learning projects live (ift.learning.projects.path, else LearningProjects in the user's home).
package training.project

import java.nio.file.Path
import java.nio.file.Paths

object ProjectUtils {
  fun getLearningProjectsPath(): Path =
    Paths.get(System.getProperty("ift.learning.projects.path") ?: (System.getProperty("user.home") + "/LearningProjects"))
}
