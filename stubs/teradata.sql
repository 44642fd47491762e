-- Stand-in for Teradata's UM source, run by H2 at each connection (conf/cogx.conf).
CREATE TABLE IF NOT EXISTS um_request (
  request_id INT PRIMARY KEY,
  member_id VARCHAR(10),
  service VARCHAR(40),
  status VARCHAR(10),
  request_date DATE
);
MERGE INTO um_request KEY (request_id) VALUES
  (1, 'M001', 'MRI', 'APPROVED', DATE '2026-01-05'),
  (2, 'M002', 'PHYSICAL THERAPY', 'PENDING', DATE '2026-01-07'),
  (3, 'M001', 'SURGERY', 'DENIED', DATE '2026-02-11'),
  (4, 'M003', 'MRI', 'APPROVED', DATE '2026-02-20'),
  (5, 'M002', 'HOME HEALTH', 'PENDING', DATE '2026-03-02');
